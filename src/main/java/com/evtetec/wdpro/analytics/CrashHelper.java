package com.evtetec.wdpro.analytics;

import java.util.Map;

/**
 * interface for any crash reporting mechanism
 *
 */
public interface CrashHelper {

  /**
   * initializes crash reporting mechanism
   */
  void init();

  /**
   * allows the logging of an exception to the crash reporting mechanism that has been handled by the application
   *
   * @param exception
   *     exception that has been encountered and handled by the application
   */
  void logHandledException(Throwable exception);

  /**
   * allows an application to leave a breadcrumb for reporting purposes
   *
   * @param breadcrumb
   *     breadcrumb to report back to the crash reporting platform
   */
  void sendBreadcrumb(final String breadcrumb);

  /**
   * Shuts down the use of the crash helper.
   */
  void shutDown();

  /**
   * Record a custom event.
   *
   * @param eventName
   *    The name of this custom event.
   * @param description
   *    The description of this event
   * @param analyticsContext
   *    The metadata of this event
   *
   * @return boolean
   *    whether this event was accepted.
   */
  boolean recordCustomEvent(String eventName, String description, Map<String, Object> analyticsContext);

}
