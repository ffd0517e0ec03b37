/*
 * Shows the navigation drawer's menu, the signed-in user's name and the app's version, and starts
 * the matching activity when a menu row is tapped. Logout runs as a chain: a confirmation dialog,
 * then fetching the current FCM token, then a request to unregister that token, and finally
 * openLoginActivity, which clears local login state and restarts at the login screen. A 401 reply
 * instead shows a blocking inactivity dialog, and a network failure only shows a toast. mActivity,
 * set on attach, and sharedPrefManager, set once the view exists, are shared by the dialogs and
 * callbacks.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AddDelegateActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AdvancedSearchActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoicesActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.LoginActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.ProfileActivity;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.RegisterTokenModel;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.BuildConfig;

public class FragmentNavigationDrawer extends Fragment implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreateView, so none of these views may be used before that
     * call.
     */
    @BindView(R.id.linearLayout_invoice)
    LinearLayout mInvoiceLinearLayout;
    @BindView(R.id.linearLayout_search)
    LinearLayout mSearchLinearLayout;
    @BindView(R.id.linearLayout_profile)
    LinearLayout mProfileLinearLayout;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.linearLayout_logout)
    LinearLayout mLogoutLinearLayout;
    @BindView(R.id.linearLayout_delegate)
    LinearLayout mDelegateLinearLayout;
    @BindView(R.id.textView_app_version)
    TextView mAppVersionTextView;

    @BindView(R.id.progressBar_waiting)
    ProgressBar mWaitingProgressBar;

    /**
     * Set only if the attaching context is an Activity; dialogs, preference writes and the final
     * navigation all go through it.
     */
    private Activity mActivity;
    private View view;
    private SharedPrefManager sharedPrefManager;
    private final String TAG = FragmentNavigationDrawer.class.getSimpleName();
    public FragmentNavigationDrawer() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binding has to run before initListener and showAppVersion, which both use the bound
        // views.
        view = inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
        ButterKnife.bind(this, view);
        initListener();
        showAppVersion();
        return view;
    }

    private void showAppVersion(){
        // The shown version is the build's version name.
        String versionName = BuildConfig.VERSION_NAME;
        mAppVersionTextView.setText(versionName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // openLoginActivity calls logout on this manager, so logout must not reach that method
        // before the view has been created.
        sharedPrefManager = SharedPrefManager.getInstance(view.getContext());
        if (getActivity() != null) {
            userName.setText(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_NAME, getActivity()));
        }
    }

    private void initListener(){
        mInvoiceLinearLayout.setOnClickListener(this);
        mSearchLinearLayout.setOnClickListener(this);
        mProfileLinearLayout.setOnClickListener(this);
        mLogoutLinearLayout.setOnClickListener(this);
        mDelegateLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        Log.d(TAG, "onClick:Called");
        Intent intent;
        if (getActivity() != null){
            // Taps are told apart by comparing the clicked view with the bound rows by identity; a
            // click from any other view does nothing.
            if (view == mInvoiceLinearLayout) {
                Log.d(TAG, "onClick:Called:mInvoiceLinearLayout:Clicked");
                intent = new Intent(getActivity(), InvoicesActivity.class);
                AppSharedMethod.saveBooleanToSharedPreferences("UpdateInvoice", false, getActivity());
                getActivity().startActivity(intent);
            }else if (view == mSearchLinearLayout){
                intent = new Intent(getActivity(), AdvancedSearchActivity.class);
                getActivity().startActivity(intent);
            }else if (view == mProfileLinearLayout){
                intent = new Intent(getActivity(), ProfileActivity.class);
                // SINGLE_TOP keeps a second profile screen from being stacked when one is already
                // on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }else if (view == mDelegateLinearLayout){
                intent = new Intent(getActivity(), AddDelegateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }else if (view == mLogoutLinearLayout){
                showLogoutDialog();
            }
        }
    }

    /**
     * Only the warning button continues the logout; dismissing the dialog, which is cancelable,
     * leaves the user signed in.
     */
    private void showLogoutDialog() {
        new AwesomeWarningDialog(mActivity)
                .setTitle(R.string.log_out)
                .setMessage(R.string.log_out_confirm)
                .setColoredCircle(R.color.navBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_notice, R.color.white)
                .setCancelable(true)
                .setButtonText(getString(R.string.ok_button))
                .setButtonBackgroundColor(R.color.navBackgroundColor)
                .setButtonTextColor(R.color.colorWhite)
                .setButtonText(getString(R.string.ok_button))
                .setWarningButtonClick(() -> {
                    sendGetFCMToken();
                })
                .show();
    }

    /**
     * If the token can't be fetched or the result is null, the server is not told and logout
     * proceeds locally through openLoginActivity.
     */
    private void sendGetFCMToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "sendGetFCMToken:onComplete:Failed: ", task.getException());
                openLoginActivity();
                return;
            }
            if (task.getResult() != null) {
                // Get new Instance ID token
                String fcmToken = task.getResult().getToken();
                Log.d(TAG, "sendGetFCMToken:fcmToken: " + fcmToken);
                // With a token in hand, the server is asked to unregister it, and local logout
                // waits for that reply.
                sendUnRegisterTokenRequest(fcmToken);
            } else {
                Log.d(TAG, "sendGetFCMToken:onComplete:ResultNull: ");
                openLoginActivity();
            }
        });
    }

    private void showWaitingDialog(){
        mWaitingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideWaitingDialog(){
        mWaitingProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The request passes the stored access token prefixed with "Bearer ", and the progress bar
     * stays visible until a response or failure arrives.
     */
    private void sendUnRegisterTokenRequest(String fcmToken) {
        RegisterTokenModel registerTokenModel = new RegisterTokenModel();
        registerTokenModel.setToken(fcmToken);
        showWaitingDialog();
        Call<Void> call = RetrofitClient
                .getInstance()
                .getApi()
                .unRegisterToken("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, mActivity),
                        registerTokenModel);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                hideWaitingDialog();
                Log.d(TAG, "unRegisterToken:onResponse:called:code " + response.code());
                // A successful reply clears the saved FCM token before the local logout.
                if (response.isSuccessful()) {
                    AppSharedMethod.saveStringToSharedPreferences(AppConstants.FCM_TOKEN, "", mActivity);
                    openLoginActivity();
                } else if (response.code() == 401) {
                    showInActiveDialog();
                } else {
                    // For any other error code the body's error_description is shown, or a generic
                    // message if the body isn't JSON, and both paths log out; with no error body
                    // nothing happens and the user stays signed in.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Globals.getInstance().getApplicationContext(), jObjError.optString("error_description"), Toast.LENGTH_LONG).show();
                            openLoginActivity();
                        } catch (Exception e) {
                            Toast.makeText(Globals.getInstance().getApplicationContext(), getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                            openLoginActivity();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                // Transport failures only show a toast; no logout happens, so the user can try
                // again from the drawer.
                hideWaitingDialog();
                Log.d(TAG, "unRegisterToken:onFailure:called");
                // Connect and timeout errors are matched on the throwable or its cause, while an
                // unknown host is matched on the throwable itself.
                if (throwable instanceof ConnectException || throwable.getCause() instanceof ConnectException) {
                    Toast.makeText(Globals.getInstance().getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if (throwable instanceof SocketTimeoutException || throwable.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(Globals.getInstance().getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                } else if (throwable instanceof UnknownHostException) {
                    Toast.makeText(Globals.getInstance().getApplicationContext(), getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
                } else {
                    // Any other throwable falls back to the same message as a timeout.
                    Toast.makeText(Globals.getInstance().getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*---------------------------------------------------------------------------------------
     InActive time Dialog
    -----------------------------------------------------------------------------------------*/
    private void showInActiveDialog() {
        // Theme 0 selects the default dialog theme for the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, 0);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_inactive_time, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        Button confirmationButton = dialogView.findViewById(R.id.button_confirm);
        confirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path only clears the login flag before restarting at the login screen; it
                // doesn't reset the delegate id or call the manager's logout.
                AppSharedMethod.saveBooleanToSharedPreferences(AppConstants.IS_LOGIN, false, mActivity);
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so back from the login screen
                // can't return into the app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mActivity.finish();
            }
        });
        // Neither back nor an outside tap closes the dialog, so the confirm button is the only way
        // out.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Clears local sign-in state in order: writes -1 for the saved delegate id, drops the login
     * flag, runs the manager's logout, then starts the login screen on a cleared task and finishes
     * the host. It is reached from the success, error-body and token-failure paths alike.
     */
    private void openLoginActivity(){
        SharedPreferences.Editor editor = mActivity.getSharedPreferences(
                AppConstants.MY_PREF, Context.MODE_PRIVATE).edit();
        editor.putInt(AppConstants.EXTRA_SAVED_DELEGATE_ID,-1);
        editor.apply();
        AppSharedMethod.saveBooleanToSharedPreferences(AppConstants.IS_LOGIN, false, mActivity);
        sharedPrefManager.logout();
        Log.d(TAG, "onClick:Called:mLogoutLinearLayout:Clicked");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }
}
