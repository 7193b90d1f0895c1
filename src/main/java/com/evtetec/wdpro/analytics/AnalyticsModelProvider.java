/*
 * Declares one getter that hands out an AnalyticsModel to its callers.
 */
package com.evtetec.wdpro.analytics;

public interface AnalyticsModelProvider {
  AnalyticsModel getAnalyticsModel();
}
