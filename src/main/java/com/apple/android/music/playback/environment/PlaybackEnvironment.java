/*
 * Declares the interface through which playback code asks about the device, network, account,
 * locale, bitrate and storage directories. It also registers EnvironmentListener callbacks. It
 * holds no logic, so implementations decide every answer. Listeners are added and removed in pairs
 * and expose onReady and onError.
 */
package com.apple.android.music.playback.environment;

import android.content.Context;

import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.File;

public interface PlaybackEnvironment {
  boolean canPlay(PlayerMediaItem item);

  void addListener(EnvironmentListener listener);

  void removeListener(EnvironmentListener listener);

  Context getContext();

  String getAgent();

  String getDeviceId();

  boolean isConnected();

  boolean isStreaming();

  boolean isOffline();

  boolean isPrepared();

  String getLanguage();

  void setLocale(String localeCode);

  int getBitrate();

  boolean isDebug();

  boolean isSeekable();

  long getDiskCapacity();

  long getPosition();

  String getApiKey();

  String getSessionId();

  String getUserId();

  String getStorefront();

  String getBaseUrl();

  String getAppVersion();

  File getDownloadDir();

  File getCacheDir();

  File getDataDir();

  File getTempDir();

  boolean isCached(String path);

  boolean hasFile(String path);

  interface EnvironmentListener {
    void onReady();

    void onError();
  }
}
