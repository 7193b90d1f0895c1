/*
 * Supplies VmmsApiClientImpl through dagger's Factory interface. The three providers are stored at
 * construction and read only when get() runs. Each get() builds a new client from whatever the URL
 * builder, HTTP client and user info providers return at that moment, and create is a static
 * shortcut to the constructor with the same arguments.
 */
package com.evtetec.wdpro.mblecore.api;

import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.mblecore.common.MbleUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmmsApiClientImpl_Factory implements Factory<VmmsApiClientImpl> {

  private final Provider<UrlBuilder> urlBuilderProvider;
  private final Provider<HttpApiClient> httpApiClientProvider;
  private final Provider<MbleUserInfo> mbleUserInfoProvider;

  public VmmsApiClientImpl_Factory(Provider<UrlBuilder> urlBuilderProvider, Provider<HttpApiClient> httpApiClientProvider,
      Provider<MbleUserInfo> mbleUserInfoProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
    this.httpApiClientProvider = httpApiClientProvider;
    this.mbleUserInfoProvider = mbleUserInfoProvider;
  }

  @Override
  public VmmsApiClientImpl get() {
    return new VmmsApiClientImpl(urlBuilderProvider.get(), httpApiClientProvider.get(), mbleUserInfoProvider.get());
  }

  public static VmmsApiClientImpl_Factory create(Provider<UrlBuilder> urlBuilderProvider,
      Provider<HttpApiClient> httpApiClientProvider, Provider<MbleUserInfo> mbleUserInfoProvider) {
    return new VmmsApiClientImpl_Factory(urlBuilderProvider, httpApiClientProvider, mbleUserInfoProvider);
  }
}
