/*
 * Treats null, empty and whitespace-only text as empty: "  " counts as empty, " a " does not.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149;

/**
 * 极光的公共方法
 */
public class u6781u5149u7684u516cu5171u65b9u6cd5 {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
