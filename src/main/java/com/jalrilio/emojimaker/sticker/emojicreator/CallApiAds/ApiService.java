package com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds;

import android.os.Handler;
import android.os.Looper;

import com.jalrilio.emojimaker.sticker.emojicreator.MyApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The ad server's API: the list of ad placements and their unit ids. The base URL is the setting
 * ads_api_base_url; callbacks run on the main thread, as the splash touches its views from them.
 */
public interface ApiService {
    ApiService apiService = new Retrofit.Builder()
            .baseUrl(MyApplication.getAdsApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build()
            .create(ApiService.class);

    @GET("ads_splash")
    Call<List<AdsModel>> callAdsSplash();
}
