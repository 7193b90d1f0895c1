package com.evtetec.wdpro.midichlorian;

/**
 * An event that carries the exception its call failed with.
 */
public interface ExceptionAwareEvent {

    void setException(Throwable throwable);
}
