/*
 * Asks for only those runtime permissions not yet granted, in one system request tagged with
 * REQUEST_CODE.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：请求尚未授予的权限
 */
public class PermissionUtils {

    /**
     * Results reach the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CODE = 1001;

    /** 有未授予的权限时请求它们并返回 true */
    public static boolean needsPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        // The request is asynchronous: true means a request is pending, not that anything is
        // granted. An empty or fully granted array returns false without asking.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return true;
    }
}
