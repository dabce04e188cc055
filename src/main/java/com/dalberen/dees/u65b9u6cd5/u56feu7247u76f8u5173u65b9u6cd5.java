/*
 * Decodes an image file at full size into a Bitmap, or returns null when BitmapFactory cannot
 * decode it.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片相关方法
 */
public class u56feu7247u76f8u5173u65b9u6cd5 {

    public static Bitmap 获取文件的Bitmap(String 文件地址) {
        return BitmapFactory.decodeFile(文件地址);
    }
}
