// Stand-in for the Adobe Griffon SDK's constants: the service environments.
package com.adobe.marketing.mobile;

final class GriffonConstants {
    enum Environment {
        PROD("prod"), STAGE("stage"), QA("qa"), DEV("dev");

        private final String value;

        Environment(String value) {
            this.value = value;
        }

        String stringValue() {
            return value;
        }

        static Environment get(String value) {
            for (Environment environment : values()) {
                if (environment.value.equalsIgnoreCase(value)) {
                    return environment;
                }
            }
            return null;
        }
    }

    private GriffonConstants() {
    }
}
