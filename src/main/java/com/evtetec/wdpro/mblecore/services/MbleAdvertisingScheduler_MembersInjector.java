/*
 * Fills MbleAdvertisingScheduler's lateinit fields through their public setters, with one static
 * method per field. The receiver injects itself at the start of every onReceive, so these setters
 * run again each time the alarm fires.
 */
package com.evtetec.wdpro.mblecore.services;

import android.content.Context;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager;

/**
 * Sets the @Inject fields of MbleAdvertisingScheduler.
 */
public final class MbleAdvertisingScheduler_MembersInjector {
  /**
   * There are no instances, only static methods.
   */
  private MbleAdvertisingScheduler_MembersInjector() {
  }

  public static void injectMbleAdvertisingManager(MbleAdvertisingScheduler instance, MbleAdvertisingManager mbleAdvertisingManager) {
    instance.setMbleAdvertisingManager(mbleAdvertisingManager);
  }

  public static void injectMbleCoreLogger(MbleAdvertisingScheduler instance, MbleCoreLogger mbleCoreLogger) {
    instance.setMbleCoreLogger(mbleCoreLogger);
  }

  public static void injectContext(MbleAdvertisingScheduler instance, Context context) {
    instance.setContext(context);
  }
}
