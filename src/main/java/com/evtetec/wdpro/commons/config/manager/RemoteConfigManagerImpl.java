/*
 * Fetches the remote configuration through the injected API client, stores it through Vendomatic
 * and returns a RemoteConfigEvent that carries either the configuration or the IOException. A
 * failure is reported in the event rather than thrown. The preload and noCache options are not
 * supported.
 */
package com.evtetec.wdpro.commons.config.manager;

import com.evtetec.wdpro.commons.config.Vendomatic;
import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClient;
import com.evtetec.wdpro.commons.config.model.RemoteConfig;
import com.evtetec.wdpro.dlog.DLog;

import java.io.IOException;

import javax.inject.Inject;

public class RemoteConfigManagerImpl implements RemoteConfigManager {

  public RemoteConfigApiClient apiClient;
  public Vendomatic vendomatic;

  @Inject
  public RemoteConfigManagerImpl(RemoteConfigApiClient apiClient, Vendomatic vendomatic) {
    this.apiClient = apiClient;
    this.vendomatic = vendomatic;
  }

  @Override
  public RemoteConfigEvent fetchConfiguration() {
    RemoteConfigEvent event = new RemoteConfigEvent();
    try {
      // If this throws, both the save and setResult are skipped, so a failed fetch stores nothing
      // and the event holds only the exception.
      RemoteConfig remoteConfig = apiClient.fetchConfiguration();
      vendomatic.saveConfiguration(remoteConfig);
      event.setResult(remoteConfig);
    } catch (IOException e) {
      // Nothing is rethrown, so callers must inspect the returned event to tell success from
      // failure.
      DLog.e(e, "Error getting vendomatic config");
      event.setException(e);
    }

    return event;
  }

  @Override
  public RemoteConfigManager preload() {
    throw new UnsupportedOperationException();
  }

  @Override
  public RemoteConfigManager noCache() {
    throw new UnsupportedOperationException();
  }

}
