/*
 * Keeps the current user's fields and cache key names as mutable static state shared across the
 * process, and builds the authorization header value from Token.
 */
package com.dalberen.dees.u5168u5c40u53d8u91cf;

/**
 * 当前用户
 */
public final class CurrentUser
{
    /// 当前用户编号
    public static int 编号 = 0;
    public static String 手机号 = null;
    public static String 姓名 = null;
    public static String Token = null;

    /// 本地缓存所用的键值
    public static String 本地缓存的当前用户编号键值 = "当前用户编号";
    public static String 本地缓存的当前用户手机号键值 = "当前用户手机号";
    public static String 本地缓存的当前用户姓名键值 = "当前用户姓名";
    public static String 本地缓存的当前用户Token键值 = "当前用户Token";
    public static String 接口请求Header的授权键值 = "Authorization";
    public static String 本地缓存的当前用户未提交的维保任务 = "当前用户未提交的维保任务";

    public CurrentUser() {

    }

    /**
     * Token is concatenated as it is, so it must be set first; with a null Token the result is the
     * text "Bearer null".
     */
    public static String 接口请求Header的授权值(){
        try {
            return "Bearer " + Token;
        } catch (Exception ex) {
            return "";
        }
    }
}
