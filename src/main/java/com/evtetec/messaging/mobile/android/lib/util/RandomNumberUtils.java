/*
 * Holds only a static initializer that builds a Random when the class loads and keeps no reference
 * to it.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import java.util.Random;

public class RandomNumberUtils {
    static {
        new Random();
    }
}
