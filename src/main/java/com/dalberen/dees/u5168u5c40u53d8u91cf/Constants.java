/*
 * Two compile-time string constants, which Java inlines into every class that reads them.
 */
package com.dalberen.dees.u5168u5c40u53d8u91cf;

public class Constants {
    public static final String IS_FIRST = "is_first";
    public static final String SP_TOKEN_KEY = "sp_token_key";
}
