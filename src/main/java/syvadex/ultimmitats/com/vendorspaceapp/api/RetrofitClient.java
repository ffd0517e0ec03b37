package syvadex.ultimmitats.com.vendorspaceapp.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit client of the app. The Java system property "vendorspace.api.url", when
 * set, replaces every base URL given here (runs and tests point the app at a local server with it).
 */
public class RetrofitClient {

    private static final String BASE_URL = "https://203.0.113.10:8050/PortalAPI/api/";
    private static RetrofitClient mInstance;
    private Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("vendorspace.api.url", baseUrl))
                // Scalars first, so Call<String> gets the body as it is.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                // Callbacks on the main thread, also where Retrofit does not detect Android.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient(BASE_URL);
        }
        return mInstance;
    }

    public static synchronized void changeApiBaseUrl(String url) {
        mInstance = new RetrofitClient(url);
    }

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
