package api;

import java.util.List;

import app.emoji.util.ApiKeys;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The emoji-mix API: the left and right lists of emoji image URLs, and the mix of two of them by
 * name, whose body is the mixed picture's URL or empty when the pair has none.
 */
public final class ApiClient {

    public interface Service {
        @GET("emojis/left")
        Observable<List<String>> fetchLeftEmojis(@Query("key") String key);

        @GET("emojis/right")
        Observable<List<String>> fetchRightEmojis(@Query("key") String key);

        @GET("mix")
        Observable<ResponseBody> mixEmojis(@Query("left") String left, @Query("right") String right, @Query("key") String key);
    }

    public static Service apiService = create(ApiKeys.baseUrl);

    private ApiClient() {
    }

    /** Points the service at another server, e.g. the stand-in on a free loopback port. */
    public static void setBaseUrl(String baseUrl) {
        ApiKeys.baseUrl = baseUrl;
        apiService = create(baseUrl);
    }

    private static Service create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }
}
