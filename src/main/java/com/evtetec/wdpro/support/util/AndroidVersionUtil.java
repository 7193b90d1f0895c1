/*
 * Version checks that both return true whatever device runs them.
 */
package com.evtetec.wdpro.support.util;

public class AndroidVersionUtil {

    public static boolean isLollipopOrAbove() {
        return true;
    }

    public static boolean isNougatOrAbove() {
        return true;
    }
}
