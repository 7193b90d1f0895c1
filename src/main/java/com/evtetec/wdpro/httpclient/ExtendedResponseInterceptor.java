package com.evtetec.wdpro.httpclient;

import java.io.IOException;

/**
 * Adds an exception response for interceptor.
 */
public interface ExtendedResponseInterceptor extends ResponseInterceptor {

  /**
   * Allows to intercept exceptions and/or mutate the exception before notifying
   * listener or consumer.
   * 
   * @param exception IOException raised by target
   */
  public void interceptException(IOException exception);

}
