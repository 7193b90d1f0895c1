/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class NoDeviceIdException extends RuntimeException {
}
