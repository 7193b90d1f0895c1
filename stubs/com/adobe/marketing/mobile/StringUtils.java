// Stand-in for the Adobe Mobile SDK core's StringUtils.
package com.adobe.marketing.mobile;

class StringUtils {
    static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
