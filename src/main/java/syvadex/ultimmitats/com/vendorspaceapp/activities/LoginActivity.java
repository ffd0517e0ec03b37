/*
 * Signs a user in against one of two backends, chosen from the organization field, then stores the
 * session in shared preferences and moves to the invoice list. onCreate asks the server for the
 * minimum app version; if this build is older, it shows a dialog that cannot be dismissed and
 * whose one button opens the store page. onStart skips the form when SharedPrefManager reports a
 * saved login. A button press runs validateLoginRequest, which checks the three fields and sets
 * the API base URL both on RetrofitClient and in preferences. sendUserLogin then posts the
 * credentials, and its success callback writes the token, expiry, login time, user id and role
 * flags before opening InvoicesActivity as a new task.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.api.Api;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetMinVersionRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.LoginResponse;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DeviceUtil;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.LocaleHelper;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.BuildConfig;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    Button mLoginButton;

    private EditText editTextUserName;
    private EditText editTextPassword;
    private EditText editTextOrganization;


    /**
     * Set in initViews, which onCreate runs before onStart reads it.
     */
    private SharedPrefManager sharedPrefManager;
    private WaitingDialog mWaitingDialog;
    private LoginResponse loginResponse;

    /**
     * Trimmed field values captured by validateLoginRequest and read later by sendUserLogin.
     */
    private String mUserName;
    private String mPassword;
    private String mOrganization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        hideStatusBar();
        setContentView(R.layout.activity_login);
        // The version check is sent first; its Retrofit callback runs later on the main thread,
        // after the views below are set up.
        sendGetMinAppVersionToUpdate();
        initViews();
        initListener();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }

    private void hideStatusBar() {
        LocaleHelper.changeStatusBarColor(this, getResources().getColor(R.color.colorWhite));
        LocaleHelper.hideStatusBar(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //If user is already logged in we will directly start invoice activity

        if (sharedPrefManager.isLoggedIn()) {
            openInvoiceActivity();
        }
    }

    /**
     * Send Request To Check APP Min Version
     */
    private void sendGetMinAppVersionToUpdate() {
        Api getMinVersion = RetrofitClient.getInstance().getApi();
        Call<GetMinVersionRequest> call = getMinVersion.getMinAppVersionToUpdate();
        call.enqueue(new Callback<GetMinVersionRequest>() {
            @Override
            public void onResponse(Call<GetMinVersionRequest> call, Response<GetMinVersionRequest> response) {

                // A logged-in start has already moved on to the list, so no dialog is shown then.
                if (response.isSuccessful() && !isFinishing()) {
                    String mMinAppVersion = response.body().getValue();
                    // Both version strings are parsed as decimal numbers. Example: a build named
                    // 2.0 against a minimum of 2.5 compares 2.0 < 2.5 and shows the dialog. A null
                    // minimum skips the check, and a name that is not a plain number makes
                    // Double.valueOf throw.
                    if (mMinAppVersion != null && Double.valueOf(BuildConfig.VERSION_NAME) < Double.valueOf(mMinAppVersion)) {
                        //Show Update App Dialog To Update
                        showForceUpdateDialog(getString(R.string.msg_update_available));
                    }
                }

            }

            // Failures are ignored, so the login form stays usable when the check cannot reach the
            // server.
            @Override
            public void onFailure(Call<GetMinVersionRequest> call, Throwable t) {

            }
        });

    }

    /**
     * show Force Update Dialog To Pop Up When App Version Needs To Update
     *
     * @param message
     */
    private void showForceUpdateDialog(String message) {

        AlertDialog.Builder mAlertDialog_Builder;
        AlertDialog mAlertDialog;
        View mView;

        // Theme id 0 makes the builder use the activity's default dialog theme.
        mAlertDialog_Builder = new AlertDialog.Builder(this, 0);
        mView = LayoutInflater.from(this).inflate(R.layout.dialog_failed_message, null);
        mAlertDialog_Builder.setView(mView);
        mAlertDialog = mAlertDialog_Builder.create();
        Button yesBtn = mView.findViewById(R.id.button_confirm);
        TextView alertContent = mView.findViewById(R.id.textView_alert_content);
        alertContent.setText(message);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the store listing but does not close the dialog, so the dialog
                // is still up when the user returns.
                AppSharedMethod.openStoreDetailPage(LoginActivity.this);
            }
        });
        // Neither outside touches nor the back key dismiss the dialog.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        if (mAlertDialog.getWindow() != null) {
            // The window background is set to the transparent color so only the inflated layout is
            // drawn.
            mAlertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }
        mAlertDialog.show();

    }


    private void sendUserLogin() {
        // The waiting dialog is shown before the request and hidden in both callbacks.
        showWaiteDialog();
        Api api = RetrofitClient.getInstance().getApi();
        // The credentials are sent as a password grant, together with the device string from
        // AppSharedMethod.
        Call<LoginResponse> call = api.userLogin(AppSharedMethod.getDevice(),
                mUserName, mPassword, "password");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                hideWaiteDialog();

                Log.d(TAG, "sendUserLogin:onResponse: " + response.toString());


                // A successful status with an empty body saves nothing, does not navigate, and
                // shows no message.
                if (response.isSuccessful()) {
                    loginResponse = response.body();
                    if (loginResponse != null) {
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.ACCESS_TOKEN, loginResponse.getAccess_token(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences("androidx.multidex.EXPIRY_IN_SEC", String.valueOf(loginResponse.getExpires_in()), LoginActivity.this);
                        // The login time is stored as text in a 12-hour pattern with an AM/PM
                        // marker, formatted in the device's default locale.
                        AppSharedMethod.saveStringToSharedPreferences("androidx.multidex.LAST_LOGIN_DATE", new SimpleDateFormat("dd/M/yyyy hh:mm:ss aa").format(new Date()), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_USER_ID, loginResponse.getId(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_EMAIL, loginResponse.getEmail(), LoginActivity.this);
                        // First and last name are joined with a space into one display name.
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_USER_NAME, (TextUtils.concat(loginResponse.getFirstName(), " ", loginResponse.getLastName())).toString(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_WORK_FLOW, loginResponse.getIsWorkFlow(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_ADMIN, loginResponse.getIsAdmin(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_BUYER, loginResponse.getIsBuyer(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_APP, loginResponse.getIsAp(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_CFO, loginResponse.getIsCFO(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_IR, loginResponse.getIsIR(), LoginActivity.this);
                        AppSharedMethod.saveStringToSharedPreferences(AppConstants.EXTRA_IS_App_SUPERVISOR, loginResponse.getIsApSupervisor(), LoginActivity.this);
                        // IS_LOGIN is written after all the other values.
                        AppSharedMethod.saveBooleanToSharedPreferences(AppConstants.IS_LOGIN, true, LoginActivity.this);
                        // The role strings become booleans through Boolean.parseBoolean, so only
                        // "true" in any case gives true, and null or anything else gives false.
                        // parseInt requires the id to be a decimal integer string. The flag after
                        // isIR is fixed to false and the last argument is null.
                        sharedPrefManager.saveUser(new Data(Integer.parseInt(loginResponse.getId()), loginResponse.getUserName(), loginResponse.getFirstName(), loginResponse.getLastName(), loginResponse.getEmail(),
                                Boolean.parseBoolean(loginResponse.getIsAdmin()), Boolean.parseBoolean(loginResponse.getIsBuyer()), Boolean.parseBoolean(loginResponse.getIsWorkFlow()), Boolean.parseBoolean(loginResponse.getIsAp()),
                                Boolean.parseBoolean(loginResponse.getIsIR()), false, Boolean.parseBoolean(loginResponse.getIsApSupervisor()), Boolean.parseBoolean(loginResponse.getIsCFO()), null));
                        // Navigation happens only after the user is saved, so onStart finds the
                        // login on later launches.
                        LoginActivity.this.onSuccess();
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {

                            // The error body is read as JSON and its error_description is shown.
                            // If the body is not valid JSON or cannot be read, the catch below
                            // shows a generic message instead; a null error body shows nothing.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // Each rejected login is recorded in Crashlytics along with the
                            // request URL and the message the user sees.
                            FirebaseCrashlytics.getInstance().recordException(new NetworkErrorException("BadRequest"));
                            FirebaseCrashlytics.getInstance().log(call.request().url().toString());
                            FirebaseCrashlytics.getInstance().log(jsonObject.optString("error_description"));
                            Toast.makeText(getApplicationContext(), jsonObject.optString("error_description"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(new NetworkErrorException("BadRequest"));
                        FirebaseCrashlytics.getInstance().log(call.request().url().toString());
                        FirebaseCrashlytics.getInstance().log(LoginActivity.this.getString(R.string.msg_some_error_happens));
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Transport failures are reported first; then the waiting dialog is hidden and the
                // exception type picks the message.
                FirebaseCrashlytics.getInstance().recordException(t);
                FirebaseCrashlytics.getInstance().log(call.request().url().toString());
                hideWaiteDialog();
                Log.d(TAG, "sendUserLogin:onFailure: " + t.toString());
                t.printStackTrace();
                // Connection refusals and timeouts are matched on the throwable or its direct
                // cause, while an unknown host is matched only on the throwable itself; anything
                // else gets the general network message.
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().log(LoginActivity.this.getString(R.string.msg_connect_app_to_server));
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().log(LoginActivity.this.getString(R.string.msg_check_network_connection));
                } else if( t instanceof UnknownHostException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().log(LoginActivity.this.getString(R.string.error_server_unreacable));
                } else{
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().log(LoginActivity.this.getString(R.string.msg_network_general_error));
                }
            }
        });


    }

    @Override
    public void onClick(View v) {

        Log.d(TAG, "onClick:Called");

        // Only the login button is handled; initListener attaches this listener to it.
        if (v == mLoginButton) {
            validateLoginRequest();


        }
    }

    private void validateLoginRequest() {

        // All three inputs are trimmed, so input made only of whitespace counts as empty.
        mUserName = editTextUserName.getText().toString().trim();
        mPassword = editTextPassword.getText().toString().trim();
        mOrganization = editTextOrganization.getText().toString().trim();
        Log.d(TAG, "mLoginButton:mOrganization: " + mOrganization);

        if (mUserName.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_userName_empty), Toast.LENGTH_LONG).show();
        } else if (mPassword.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_password_empty), Toast.LENGTH_LONG).show();

        } else if (mOrganization.isEmpty() || (!mOrganization.equalsIgnoreCase("AsiaCell")) && (!mOrganization.equalsIgnoreCase("ultimit"))) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_organization_empty), Toast.LENGTH_LONG).show();

        } else {
            // The chosen base URL is saved in preferences and passed to RetrofitClient before
            // sendUserLogin builds its call.
            if (mOrganization.equalsIgnoreCase("AsiaCell")) {
                //Set organization API Base URL
                Log.d(TAG, "validateLoginRequest:setOrganizationURL");
                AppSharedMethod.saveStringToSharedPreferences(AppConstants.BASE_URL, "https://api.vendor-portal.example:9443/api/", this);
                RetrofitClient.changeApiBaseUrl("https://api.vendor-portal.example:9443/api/");

            } else {
                //Set SyvaDex API Base URL
                Log.d(TAG, "validateLoginRequest:setSyvaDexPublicURL");
                AppSharedMethod.saveStringToSharedPreferences(AppConstants.BASE_URL, "https://203.0.113.10:8050/PortalAPI/api/", this);
                RetrofitClient.changeApiBaseUrl("https://203.0.113.10:8050/PortalAPI/api/");

            }

            sendUserLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result for this request code runs validation again with the current fields.
        // Any other result, including another request code or an empty grant array from a
        // cancelled request, shows a toast and the storage dialog.
        if (requestCode == AppConstants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //User granted Storage Permission ,Let's Callback Method Which called Storage Permission .
            validateLoginRequest();

        } else {
            //User Denied Storage Permission Let's Show Message To User To Enable Storage Permission
            Toast.makeText(getApplicationContext(), "Storage Permission Needs To Access Full App Features !", Toast.LENGTH_LONG).show();
            LocaleHelper.showAndRequestStorageDialog(this);
        }
    }

    public void onSuccess() {

        openInvoiceActivity();
    }

    private void openInvoiceActivity() {
        // NEW_TASK with CLEAR_TASK removes this activity from the back stack, so Back from the
        // invoice list does not return to login; the UpdateInvoice flag is reset to false on every
        // call.
        Intent intent = new Intent(LoginActivity.this, InvoicesActivity.class);
        AppSharedMethod.saveBooleanToSharedPreferences("UpdateInvoice", false, this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void initViews() {

        editTextUserName = findViewById(R.id.userName);
        DeviceUtil util = new DeviceUtil();
        sharedPrefManager = SharedPrefManager.getInstance(this);

        // Tablets are locked to landscape and other devices to portrait, based on DeviceUtil.
        if (util.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        editTextPassword = findViewById(R.id.password);
        mLoginButton = findViewById(R.id.login);
        editTextOrganization = findViewById(R.id.organization);

    }

    //Show Waite Dialog
    private void showWaiteDialog() {
        // The dialog is created once on first use and reused for later attempts; hiding it before
        // it exists does nothing.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(LoginActivity.this);
        }
        mWaitingDialog.showDialog();
    }

    //Hide Waite Dialog
    private void hideWaiteDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }

    private void initListener() {
        mLoginButton.setOnClickListener(this);
    }


    private void openNetworkPopup() {
        // Opens the Wi-Fi picker through its action string, then finishes this activity.
        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intent);
        finish();
    }



}
