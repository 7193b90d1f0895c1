/*
 * Supplies MbleCoreManagerImpl to the dependency graph. It keeps one Provider for each of the
 * eight constructor arguments. On each get() it reads every provider and passes the results to the
 * constructor in parameter order.
 */
package com.evtetec.wdpro.mblecore.manager;


import android.content.Context;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.common.MbleUserInfo;
import com.evtetec.wdpro.mblecore.data.MbleTokenManager;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager;
import com.evtetec.wdpro.mblecore.events.MbleEventPoster;
import com.google.gson.Gson;
import com.squareup.otto.StickyEventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MbleCoreManagerImpl on each get().
 */
public final class MbleCoreManagerImpl_Factory implements Factory<MbleCoreManagerImpl> {
  /**
   * Providers are stored instead of values, so each get() draws again. Whether the values are
   * shared is decided where each type is bound.
   */
  private final Provider<Context> contextProvider;
  private final Provider<StickyEventBus> stickyEventBusProvider;
  private final Provider<MbleTokenManager> mbleTokenManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MbleDataManager> mbleDataManagerProvider;
  private final Provider<MbleEventPoster> mbleEventPosterProvider;
  private final Provider<MbleUserInfo> mbleUserInfoProvider;
  private final Provider<MbleCoreLogger> mbleCoreLoggerProvider;

  /**
   * The providers are stored as given, and none is read here.
   */
  public MbleCoreManagerImpl_Factory(Provider<Context> contextProvider, Provider<StickyEventBus> stickyEventBusProvider, Provider<MbleTokenManager> mbleTokenManagerProvider, Provider<Gson> gsonProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleEventPoster> mbleEventPosterProvider, Provider<MbleUserInfo> mbleUserInfoProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    this.contextProvider = contextProvider;
    this.stickyEventBusProvider = stickyEventBusProvider;
    this.mbleTokenManagerProvider = mbleTokenManagerProvider;
    this.gsonProvider = gsonProvider;
    this.mbleDataManagerProvider = mbleDataManagerProvider;
    this.mbleEventPosterProvider = mbleEventPosterProvider;
    this.mbleUserInfoProvider = mbleUserInfoProvider;
    this.mbleCoreLoggerProvider = mbleCoreLoggerProvider;
  }

  @Override
  public MbleCoreManagerImpl get() {
    // The order follows MbleCoreManagerImpl's parameter list. Because the eight types all differ,
    // a swapped argument fails to compile.
    return new MbleCoreManagerImpl(contextProvider.get(), stickyEventBusProvider.get(), mbleTokenManagerProvider.get(), gsonProvider.get(), mbleDataManagerProvider.get(), mbleEventPosterProvider.get(), mbleUserInfoProvider.get(), mbleCoreLoggerProvider.get());
  }

  /**
   * This is the static form of the constructor, taking the same providers in the same order.
   */
  public static MbleCoreManagerImpl_Factory create(Provider<Context> contextProvider, Provider<StickyEventBus> stickyEventBusProvider, Provider<MbleTokenManager> mbleTokenManagerProvider, Provider<Gson> gsonProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleEventPoster> mbleEventPosterProvider, Provider<MbleUserInfo> mbleUserInfoProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    return new MbleCoreManagerImpl_Factory(contextProvider, stickyEventBusProvider, mbleTokenManagerProvider, gsonProvider, mbleDataManagerProvider, mbleEventPosterProvider, mbleUserInfoProvider, mbleCoreLoggerProvider);
  }
}
