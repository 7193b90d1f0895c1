package com.evtetec.wdpro.analytics;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * In order to allow for switching on & off an implementation of
 * {@link CrashHelper}, this class allows a
 * concrete implementation of that interface to be injected and "wrapped", but can be enabled/disabled
 * at runtime enabling the exact same testing flow to be used for both enabled and disabled
 * testing.
 */
@Singleton
public class FlaggableCrashHelper implements CrashHelper {

  public static final String STATE = "flaggable_crash_helper_state";
  public CrashHelper wrappedCrashHelper;
  public Context context;

  /**
   * While disabled, this {@link CrashHelper} does not interact with the underlying
   * wrapped crash helper. When enabled, allows calls to fully invoke the wrapped crash helper.
   */
  public boolean wrappedCrashHelperEnabled;


  @Inject
  public FlaggableCrashHelper(Context context, @Named("crashHelperToWrap") CrashHelper crashHelper) {
    Preconditions.checkNotNull(context, "context could not be null");
    this.context = context;
    Preconditions.checkNotNull(crashHelper, "crashHelperToWrap could not be null");
    this.wrappedCrashHelper = crashHelper;
    // Defaults to enabled when nothing is stored under STATE; read only at construction.
    wrappedCrashHelperEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STATE, true);
  }

  @Override
  public void init() {
    if (wrappedCrashHelperEnabled)
      wrappedCrashHelper.init();
  }

  @Override
  public void logHandledException(Throwable exception) {
    if (wrappedCrashHelperEnabled)
      wrappedCrashHelper.logHandledException(exception);
  }

  @Override
  public boolean recordCustomEvent(String eventName, String description, Map<String, Object> analyticsContext) {
    // Short-circuits: while disabled the wrapped helper is not called and false is returned,
    // meaning not accepted.
    return (wrappedCrashHelperEnabled) && (wrappedCrashHelper.recordCustomEvent(eventName, description, analyticsContext));
  }

  @Override
  public void sendBreadcrumb(String breadcrumb) {
    if (wrappedCrashHelperEnabled)
    wrappedCrashHelper.sendBreadcrumb(breadcrumb);
  }

  public void setWrappedCrashHelperEnabled(final boolean enabled) {
    // Same order as the analytics wrapper: synchronous commit, then the field, then shutDown on
    // every disable. Enabling does not call init again.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(STATE, enabled).commit();
    this.wrappedCrashHelperEnabled = enabled;
    if (!enabled)
      this.wrappedCrashHelper.shutDown();
  }

  @Override
  public void shutDown() {
    // Persists the disabled state, so the crash helper also starts disabled in later processes.
    setWrappedCrashHelperEnabled(false);
  }
}
