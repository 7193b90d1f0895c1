package com.evtetec.wdpro.commons.config.manager;

import com.evtetec.wdpro.commons.ResponseEvent;
import com.evtetec.wdpro.commons.config.model.RemoteConfig;
import com.evtetec.wdpro.midichlorian.CacheContextModifier;

/**
 * Fetches the remote configuration and keeps it in the {@code Vendomatic}.
 */
public interface RemoteConfigManager extends CacheContextModifier<RemoteConfigManager> {

    RemoteConfigEvent fetchConfiguration();

    class RemoteConfigEvent extends ResponseEvent<RemoteConfig> {
    }
}
