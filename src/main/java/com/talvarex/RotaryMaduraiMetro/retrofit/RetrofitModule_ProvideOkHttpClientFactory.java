/*
 * Wraps RetrofitModule.provideOkHttpClient: the factory keeps the module and the interceptor
 * provider, and get() hands the provider's current interceptor to the static provideOkHttpClient.
 * That method calls the module and throws with the given message instead of returning null.
 */
package com.talvarex.RotaryMaduraiMetro.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient from RetrofitModule. The Interceptor is taken from its provider on
 * each get(), not when the factory is created.
 */
public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Interceptor> interceptorProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(RetrofitModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The module method builds a fresh client each time, so every get() here yields a new
    // OkHttpClient.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(RetrofitModule module, Provider<Interceptor> interceptorProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RetrofitModule instance, Interceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
