package com.talvarex.RotaryMaduraiMetro.retrofit;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Gson, OkHttpClient and Retrofit that ClubAPI runs on. The base URL is handed in by
 * the caller and must end in "/", because the ClubAPI paths are relative to it.
 */
@dagger.Module
public class RetrofitModule {

    private final String baseUrl;

    public RetrofitModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Default field naming, so each JSON key fills the model field of exactly the same name.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Passes every request on unchanged.
     */
    @Provides
    @Singleton
    Interceptor provideInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
