package app.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds one service proxy, built once when the class loads, and shared by every download.
 */
public class ApiClient {
    /**
     * The shop's API; the system property shop.api.url points the app at another server.
     */
    public static final String BASE_URL = System.getProperty("shop.api.url", "http://203.0.113.1/webpage/");

    public static ApiService service;

    // Builds the HTTP client with 24-hour timeouts and creates the service proxy
    static {
        TimeUnit unit = TimeUnit.HOURS;
        // All four timeouts are 24 hours, so a slow, large transfer is not cut off partway.
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(24L, unit)
                .connectTimeout(24L, unit)
                .readTimeout(24L, unit)
                .writeTimeout(24L, unit)
                .build();
        // The base URL must end in "/", or baseUrl throws and ApiClient fails to initialise.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(BASE_URL).build();
        service = retrofit.create(ApiService.class);
    }
}
