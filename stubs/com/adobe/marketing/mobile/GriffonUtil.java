// Stand-in for the Adobe Griffon SDK's helpers: the host suffix of an environment ("" for production).
package com.adobe.marketing.mobile;

final class GriffonUtil {
    static String getURLFormatForEnvironment(GriffonConstants.Environment environment) {
        return environment == null || environment == GriffonConstants.Environment.PROD ? "" : "-" + environment.stringValue();
    }

    private GriffonUtil() {
    }
}
