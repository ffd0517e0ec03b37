package syvadex.ultimmitats.com.vendorspaceapp;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import portalstub.PortalServer;
import retrofit2.Response;
import retrofit2.Retrofit;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.model.LoginResponse;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;

/**
 * Shared helpers for the Robolectric tests: the stand-in PortalAPI server, waiting for answers
 * delivered on the main looper, and a logged-in session.
 */
public final class AppTestSupport {

    private static String baseUrl;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server once per JVM, points the app at it (property
     * vendorspace.api.url) and reloads its seed data. Call it first in every test.
     */
    public static String startServer() {
        if (baseUrl == null) {
            PortalServer.start(0);
            baseUrl = "http://127.0.0.1:" + PortalServer.port() + "/PortalAPI/api/";
        }
        System.setProperty("vendorspace.api.url", baseUrl);
        RetrofitClient.changeApiBaseUrl(baseUrl);
        PortalServer.reset();
        try {
            // SharedPrefManager keeps the context of its first caller: drop the previous test's.
            Field instance = SharedPrefManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return baseUrl;
    }

    /** Runs the main looper and waits until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app's HTTP client has no call left and every answer was handled. */
    public static void waitForCalls() throws Exception {
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit().get(RetrofitClient.getInstance())).callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        settle();
    }

    /** Hands the app's calls whose path ends with the given one to the interceptor (a slow or failing network). */
    public static void intercept(String path, Interceptor interceptor) throws Exception {
        Retrofit retrofit = (Retrofit) retrofit().get(RetrofitClient.getInstance());
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain ->
                chain.request().url().encodedPath().endsWith(path) ? interceptor.intercept(chain) : chain.proceed(chain.request())).build();
        retrofit().set(RetrofitClient.getInstance(), retrofit.newBuilder().client(client).build());
    }

    private static Field retrofit() throws Exception {
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        return retrofit;
    }

    /** Lets the pending layout pass, selection callbacks and dialog clicks run. */
    public static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a date field and sets the day in the date picker it opens. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Logs in through the server's password grant and stores the session as LoginActivity does
     * (the "Pref" keys and SharedPrefManager's user), so screens can be opened directly.
     */
    public static LoginResponse loginAs(String user, String password) throws Exception {
        Response<LoginResponse> response = RetrofitClient.getInstance().getApi()
                .userLogin(AppSharedMethod.getDevice(), user, password, "password").execute();
        if (!response.isSuccessful()) {
            fail("login failed: " + response.errorBody().string());
        }
        LoginResponse login = response.body();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor pref = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit();
        pref.putString("BASE_URL", "https://203.0.113.10:8050/PortalAPI/api/");
        pref.putString("ACCESS_TOKEN", login.getAccess_token());
        pref.putString("androidx.multidex.EXPIRY_IN_SEC", String.valueOf(login.getExpires_in()));
        pref.putString("androidx.multidex.LAST_LOGIN_DATE", new SimpleDateFormat("dd/M/yyyy hh:mm:ss aa").format(new Date()));
        pref.putString("id", login.getId());
        pref.putString("androidx.multidex.EXTRA_EMAIL", login.getEmail());
        pref.putString("androidx.multidex.EXTRA_USER_NAME", login.getFirstName() + " " + login.getLastName());
        pref.putString("androidx.multidex.EXTRA_IS_WORK_FLOW", login.getIsWorkFlow());
        pref.putString("androidx.multidex.EXTRA_IS_ADMIN", login.getIsAdmin());
        pref.putString("androidx.multidex.EXTRA_IS_BUYER", login.getIsBuyer());
        pref.putString("androidx.multidex.EXTRA_IS_APP", login.getIsAp());
        pref.putString("androidx.multidex.EXTRA_IS_CFO", login.getIsCFO());
        pref.putString("androidx.multidex.EXTRA_IS_IR", login.getIsIR());
        pref.putString("androidx.multidexEXTRA_IS_APP_SUPERVISOR", login.getIsApSupervisor());
        pref.putBoolean("IS_LOGIN", true);
        pref.putBoolean("UpdateInvoice", false);
        pref.apply();
        SharedPrefManager.getInstance(context).saveUser(new Data(Integer.parseInt(login.getId()), login.getUserName(),
                login.getFirstName(), login.getLastName(), login.getEmail(), Boolean.parseBoolean(login.getIsAdmin()),
                Boolean.parseBoolean(login.getIsBuyer()), Boolean.parseBoolean(login.getIsWorkFlow()),
                Boolean.parseBoolean(login.getIsAp()), Boolean.parseBoolean(login.getIsIR()), false,
                Boolean.parseBoolean(login.getIsApSupervisor()), Boolean.parseBoolean(login.getIsCFO()), null));
        return login;
    }
}
