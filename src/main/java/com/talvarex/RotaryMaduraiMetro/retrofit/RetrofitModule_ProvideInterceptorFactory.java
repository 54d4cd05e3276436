/*
 * Wraps RetrofitModule.provideInterceptor as a Dagger Factory: create or the constructor binds one
 * module, and get() delegates to the static provideInterceptor, which can also be called with any
 * module instance.
 */
package com.talvarex.RotaryMaduraiMetro.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Supplies the Interceptor from RetrofitModule. Each get() calls provideInterceptor again, so no
 * instance is cached here.
 */
public final class RetrofitModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module);
  }

  public static RetrofitModule_ProvideInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideInterceptorFactory(module);
  }

  public static Interceptor provideInterceptor(RetrofitModule instance) {
    // A null from the module method becomes an exception with this message.
    return Preconditions.checkNotNull(instance.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
