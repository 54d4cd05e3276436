/*
 * Factory that builds ClubAPI by passing a Retrofit from its provider to
 * AppModule.provideViduApiInterface. The static method works without a factory instance, and its
 * null check stops a null service from reaching injection targets.
 */
package com.talvarex.RotaryMaduraiMetro.dagger;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideViduApiInterfaceFactory implements Factory<ClubAPI> {
  private final AppModule module;

  /**
   * Called on every get, so whether the same Retrofit is reused depends on how that binding is
   * scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideViduApiInterfaceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClubAPI get() {
    return provideViduApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideViduApiInterfaceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideViduApiInterfaceFactory(module, retrofitProvider);
  }

  public static ClubAPI provideViduApiInterface(AppModule instance, Retrofit retrofit) {
    // A null result throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(instance.provideViduApiInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
