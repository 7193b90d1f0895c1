/*
 * Adds a float's raw bits to a running hash, then multiplies by the prime, wrapping on overflow.
 */
package com.evtetec.wdpro.locationservices.location_core;

public final class FloatHashCombiner {

    public static int combineFloatHash(float floatNumber, int result, int primeNumber) {
        return (Float.floatToIntBits(floatNumber) + result) * primeNumber;
    }
}
