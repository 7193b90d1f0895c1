/*
 * Fills MbleAdvertiserService's lateinit fields through their public setters, with one static
 * method per field. The service calls injection in onCreate, which comes before onStartCommand
 * reads these fields.
 */
package com.evtetec.wdpro.mblecore.services;

import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager;

/**
 * Sets the @Inject fields of MbleAdvertiserService.
 */
public final class MbleAdvertiserService_MembersInjector {
  /**
   * There are no instances, only static methods.
   */
  private MbleAdvertiserService_MembersInjector() {
  }

  public static void injectMbleAdvertisingManager(MbleAdvertiserService instance, MbleAdvertisingManager mbleAdvertisingManager) {
    instance.setMbleAdvertisingManager(mbleAdvertisingManager);
  }

  public static void injectMbleCoreLogger(MbleAdvertiserService instance, MbleCoreLogger mbleCoreLogger) {
    instance.setMbleCoreLogger(mbleCoreLogger);
  }
}
