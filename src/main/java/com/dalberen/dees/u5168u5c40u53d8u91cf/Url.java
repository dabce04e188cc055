/*
 * Holds the base address that rxhttp's @DefaultDomain marks as the default.
 */
package com.dalberen.dees.u5168u5c40u53d8u91cf;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Url {
    @DefaultDomain
    public static String baseUrl = "http://203.0.113.10:31112" ;


}
