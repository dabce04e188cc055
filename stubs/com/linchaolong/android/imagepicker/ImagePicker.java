// Replacement for the linchaolong image picker: starts Android's own gallery or camera intent and
// hands the picked image as a file Uri (a file in the app's cache) to the caller's Callback.
// The camera needs the CAMERA permission the manifest declares; it is asked for first if missing.
// The camera returns its picture in the result's "data" extra (no EXTRA_OUTPUT: a file:// output
// Uri is not allowed to leave the app). Cropping is not rebuilt.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final int REQUEST_GALLERY = 0x1A01;
    private static final int REQUEST_CAMERA = 0x1A02;
    private static final int REQUEST_CAMERA_PERMISSION = 0x1A03;

    private boolean cropImage; // kept as set; no crop step exists
    private Callback callback;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CAMERA) {
            Bitmap photo = data.getParcelableExtra("data");
            File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            callback.onPickImage(Uri.fromFile(file));
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                callback.onPickImage(uri);
                return;
            }
            // The callers open the Uri as a File, so a content Uri is copied into the cache first.
            File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            callback.onPickImage(Uri.fromFile(file));
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            callback.onPermissionDenied(requestCode, permissions, grantResults);
        }
    }

    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        /**
         * Never called here; the library calls it with the cropped image when setCropImage(true)
         * is set.
         */
        public abstract void onCropImage(Uri imageUri);

        /**
         * Never called here; the library passes the crop screen's builder here before cropping.
         */
        public abstract void cropConfig(CropImage.ActivityBuilder builder);

        public abstract void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults);
    }
}
