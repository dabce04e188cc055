/*
 * Two static fields that stay 0 until set and are shared by every reader.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud;

/**
 * 视频画面的格子尺寸（像素），由 MyApplication 按屏幕宽度算出
 */
public class CommonUtils {

    public static int mItemWidth;
    public static int mItemHeight;
}
