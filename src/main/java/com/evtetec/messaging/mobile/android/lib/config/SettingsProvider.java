/*
 * Reads configuration strings from the resources reached through contextProvider and turns them
 * into typed values: environment, base URLs, page size, location settings, log level and feature
 * flags. Every value passes through getSetting, which throws MissingSettingError when the string
 * is empty or still the NEED_TO_BE_DEFINED placeholder. Construction reads nothing, so an unset
 * setting only fails when a getter needs it. The environment comes from three boolean flags
 * checked in a fixed order, and it selects entries in the two static URL tables unless the
 * um.serverUrl system property overrides both.
 */
package com.evtetec.messaging.mobile.android.lib.config;

import android.text.TextUtils;

import com.evtetec.messaging.mobile.android.lib.R;
import com.evtetec.messaging.mobile.android.lib.gcm.GcmSenderId;
import com.evtetec.messaging.mobile.android.lib.model.errors.InvalidSettingError;
import com.evtetec.messaging.mobile.android.lib.model.errors.MissingEnvironmentError;
import com.evtetec.messaging.mobile.android.lib.model.errors.MissingSettingError;
import com.evtetec.messaging.mobile.android.lib.model.inbox.DomainId;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings provider reads the settings in the um_settings.xml file and throws exceptions when
 * required settings are missing or invalid.
 */
public class SettingsProvider {

  /**
   * Keyed by Environment and wrapped unmodifiable in the static block, so any later put throws
   * UnsupportedOperationException.
   */
  public static final Map<Environment, String> authUrls;
  public static final Map<Environment, String> apiUrls;
  public static final String SERVER_URL_PROPERTY = "um.serverUrl";

  /**
   * Resource ids for the setting strings, each passed to getSetting, whose error reports the
   * resource entry name rather than this id.
   */
  public final int inProductionRes = R.string.inProduction;
  public final int inStageRes = R.string.inStage;
  public final int inDevRes = R.string.inDev;
  public final int appIdRes = R.string.appId;
  public final int gcmSenderIdRes = R.string.gcmSenderId;
  public final int inboxIdRes = R.string.inboxId;
  public final int locationServicesEnabledRes = R.string.locationServicesEnabled;
  public final int locationServicesBackgroundUpdatesEnabledRes =
      R.string.locationServicesBackgroundUpdatesEnabled;
  public final int locationServicesFuzzEnabledRes = R.string.locationServicesFuzzEnabled;
  public final int locationServicesUpdateServerFrequencyRes =
      R.string.locationServicesUpdateServerFrequency;
  public final int locationServicesObfuscationMetersRes =
      R.string.locationServicesObfuscationMeters;
  public final int autoGuestEnabledRes = R.string.autoGuestEnabled;
  public final int defaultInboxListPageSizeRes = R.string.defaultInboxListPageSize;
  public final int logLevelRes = R.string.logLevel;

  // Reference for the provider context from which settings come from
  public ContextProvider contextProvider;

  static {
    Map<Environment, String> temp = new HashMap<>();
    // noinspection SpellCheckingInspection
    temp.put(Environment.PRODUCTION, "https://auth.provider.example/");
    // noinspection SpellCheckingInspection
    temp.put(Environment.STAGING, "https://stg-auth.provider.example/");
    //noinspection SpellCheckingInspection
    temp.put(Environment.QA, "https://stg-auth.provider.example/");
    // STAGING and QA share one auth base URL, while the API table below has a separate URL for
    // each environment.
    authUrls = Collections.unmodifiableMap(temp);

    // Assigning a fresh map before filling the API table keeps the auth table's wrapped map from
    // changing after it is published.
    temp = new HashMap<>();
    // noinspection SpellCheckingInspection
    temp.put(Environment.PRODUCTION, "https://api.provider.example/");
    // noinspection SpellCheckingInspection
    temp.put(Environment.STAGING, "https://api.stg.provider.example/");
    // noinspection SpellCheckingInspection
    temp.put(Environment.QA, "https://api.qa.provider.example/");
    apiUrls = Collections.unmodifiableMap(temp);
  }

  /**
   * Only stores contextProvider; no resource is read here, so a misconfigured settings file goes
   * unnoticed until the first getter that needs it.
   */
  public SettingsProvider(ContextProvider contextProvider) {
    int bu = R.string.bu;
    int defaultBuListPageSize = R.string.defaultBuListPageSize;
    this.contextProvider = contextProvider;
  }

  public String getApplicationId() {
    return getSetting(appIdRes);
  }

  public String getAuthZBaseUrl() {
    // Throws MissingEnvironmentError when no environment flag is true. Every Environment value has
    // an entry, so a valid setup never gets null. The um.serverUrl system property points both
    // services at another server.
    return System.getProperty(SERVER_URL_PROPERTY, authUrls.get(getEnvironment()));
  }

  /** getInboxListPageSize throws if an integer is not there. */
  public int getInboxPageSize() {
    return Integer.parseInt(getSetting(defaultInboxListPageSizeRes));
  }

  public String getWebServiceBaseUrl() {
    // When um.serverUrl is set, this and getAuthZBaseUrl both return that one value.
    return System.getProperty(SERVER_URL_PROPERTY, apiUrls.get(getEnvironment()));
  }

  /**
   * Flags are checked in priority order production, stage, dev, so inProduction and inStage both
   * "true" yields PRODUCTION. Each check goes through getSetting, so an empty inProduction throws
   * MissingSettingError before inStage is looked at.
   */
  public Environment getEnvironment() {
    Environment temp = null;
    // Checking environment flags
    if (isProduction()) {
      temp = Environment.PRODUCTION;
    } else if (isStage()) {
      temp = Environment.STAGING;
    } else if (isDev()) {
      temp = Environment.QA;
    }
    if (temp == null) {
      UmLog.error("There is no Environment. Check um_settings.xml file.");
      throw new MissingEnvironmentError();
    }
    return temp;
  }

  public String getGcmSenderId() {
    return getSetting(gcmSenderIdRes);
  }

  public String getInboxDomainId() {
    return getSetting(inboxIdRes);
  }

  /**
   * -1 survives both a parse failure and a negative input, so "abc" and "-5" both end in
   * InvalidSettingError, while "0" returns 0.
   */
  public int getLocationErrorMultiplier() {
    int meters = -1;
    try {
      meters = Integer.parseInt(getSetting(locationServicesObfuscationMetersRes));
    } catch (NumberFormatException ignored) {
      // throw InvalidSettingError
    }
    if (meters < 0) {
      throw new InvalidSettingError("Location Obfuscation Meters");
    }
    return meters;
  }

  /**
   * Upper-casing makes the match case-insensitive: "coarse" gives 300, MEDIUM 180, BEST 60, and
   * any other non-empty text such as "fast" falls through the switch and keeps the 60-second
   * default.
   */
  public int getLocationUpdateInterval() {
    int seconds = 60;
    String locationServiceFrequency =
        getSetting(locationServicesUpdateServerFrequencyRes).toUpperCase();
    try {
      switch (locationServiceFrequency) {
        case "COARSE":
          seconds = 300;
          break;
        case "MEDIUM":
          seconds = 180;
          break;
        case "BEST":
          seconds = 60;
          break;
      }
    } catch (IllegalArgumentException ignored) {
      // return default frequency
    }
    return seconds;
  }

  public UmLog.LogLevel getLogLevel() {
    // Upper-casing lets lower-case text match an enum constant name; a name matching no constant
    // falls back to ERROR.
    String logLevel = getSetting(logLevelRes).toUpperCase();
    try {
      return UmLog.LogLevel.valueOf(logLevel);
    } catch (IllegalArgumentException ignored) {
      return UmLog.LogLevel.ERROR;
    }
  }

  public boolean isGcmEnabled() {
    // The match is exact and case-sensitive, and an empty sender id throws in getSetting, so GCM
    // is turned off only by writing the NOSENDERID marker value.
    return !getGcmSenderId().equals(GcmSenderId.NOSENDERID.getValue());
  }

  /** Inbox is disabled if the inbox id is not set. */
  public boolean isInboxEnabled() {
    // An empty inbox id throws rather than disabling the inbox; only the NODOMAINID marker value
    // turns it off.
    return !getInboxDomainId().equals(DomainId.NODOMAINID.getValue());
  }

  public boolean isAutoGuestEnabled() {
    // Boolean settings accept "true" in any case. Other text such as "yes" or "1" reads as false,
    // while an empty value still throws.
    return "true".equalsIgnoreCase(getSetting(autoGuestEnabledRes));
  }

  public boolean isProduction() {
    return "true".equalsIgnoreCase(getSetting(inProductionRes));
  }

  public boolean isDev() {
    return "true".equalsIgnoreCase(getSetting(inDevRes));
  }

  public boolean isStage() {
    return "true".equalsIgnoreCase(getSetting(inStageRes));
  }

  public boolean isBackgroundLocationEnabled() {
    return "true".equalsIgnoreCase(getSetting(locationServicesBackgroundUpdatesEnabledRes));
  }

  public boolean isLocationEnabled() {
    return "true".equalsIgnoreCase(getSetting(locationServicesEnabledRes));
  }

  public boolean isLocationErrorInjectionEnabled() {
    return "true".equalsIgnoreCase(getSetting(locationServicesFuzzEnabledRes));
  }

  public final String getSetting(int resId) {
    String setting = contextProvider.getContext().getResources().getString(resId);
    // The placeholder is compared ignoring case, so "need_to_be_defined" is rejected too. Because
    // the method is final, subclasses cannot loosen this check.
    if ("NEED_TO_BE_DEFINED".equalsIgnoreCase(setting) || TextUtils.isEmpty(setting)) {
      String resourceEntryName =
          contextProvider.getContext().getResources().getResourceEntryName(resId);
      throw new MissingSettingError(resourceEntryName);
    }
    return setting;
  }

  /**
   * Each constant has an entry in both URL tables; the dev flag selects QA.
   */
  enum Environment {
    PRODUCTION,
    STAGING,
    QA
  }
}
