/*
 * Runs the invoice list screen together with a notifications panel. onCreate builds the views and
 * an empty NotificationAdapter, registers a local broadcast receiver, and then starts two
 * independent async chains: fetching the push token and registering it with the server, and
 * loading the first page of notifications. The adapter is the state these paths share. The server
 * page goes in through updateData, and each broadcast passes one model to updateCollection. Both a
 * selected invoice and a notification click open InvoiceDetailActivity. The receiver is registered
 * in onCreate and unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.NotificationAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.fragments.InvoicesFragment;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetUserNotificationsResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.model.NotificationModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.RegisterTokenModel;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.OnAdapterNotificationClickInterface;

/**
 * The invoice list screen: InvoicesFragment with the drawer, and the user's notifications under
 * the header's notification button. On create it registers the device's push token with the
 * server and loads the notifications; pushes received meanwhile are added at the top.
 */
public class InvoicesActivity extends AppCompatActivity implements InvoicesFragment.OnItemSelectedListener,
        View.OnClickListener, OnAdapterNotificationClickInterface {

    private static final String TAG = InvoicesActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private ImageButton menu_button;
    private ImageButton mNotificationImageButton;
    private RecyclerView mNotificationRecyclerView;
    /**
     * Created in init before the receiver is registered and before any request is sent, so
     * onReceive and both network callbacks find it non-null.
     */
    private NotificationAdapter mNotificationAdapter;

    /**
     * Receives the model the messaging service broadcasts for each push and puts it first.
     */
    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parcels.unwrap turns the Parceler wrapper back into the model; the extra key must
            // match the one the messaging service uses when it broadcasts.
            NotificationModel notificationModel = Parcels.unwrap(intent.getParcelableExtra(
                    AppConstants.EXTRA_RECEIVED_NOTIFICATION_MODEL));
            mNotificationAdapter.updateCollection(notificationModel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices);
        // init must come first, because the receiver and both request callbacks use
        // mNotificationAdapter and the view fields it sets.
        init();
        // Only intents with the BROADCAST_CREDENTIAL action reach the receiver, and
        // LocalBroadcastManager delivers them only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver,
                new IntentFilter(AppConstants.BROADCAST_CREDENTIAL));
        // The two requests run in parallel, and their callbacks arrive on the main thread in
        // whatever order the server answers.
        sendGetFCMToken();
        sendGetUserNotifications();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource this activity inflates
        // resolves under the AppConstants.EN configuration.
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts reaching an adapter whose views
        // are gone; otherwise the manager would keep holding the receiver and, through it, this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
        super.onDestroy();
    }

    private void init() {
        drawerLayout = findViewById(R.id.navDrawer);
        menu_button = findViewById(R.id.menue_button);
        menu_button.setOnClickListener(this);
        mNotificationImageButton = findViewById(R.id.imageButton_notification);
        mNotificationImageButton.setOnClickListener(this);
        mNotificationRecyclerView = findViewById(R.id.recyclerView_notification);
        // Vertical and not reversed, so position 0 is drawn at the top of the panel.
        mNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list, so the panel stays blank until the notifications reply or a
        // push arrives.
        mNotificationAdapter = new NotificationAdapter(this, new ArrayList<NotificationModel>(), this);
        mNotificationRecyclerView.setAdapter(mNotificationAdapter);
    }

    @Override
    public void onItemSelected(Invoice invoice) {
        // InvoiceDetailActivity reads the extra under the same "invoice" key and takes the id from
        // it before looking at any other source.
        Intent i = new Intent(this, InvoiceDetailActivity.class);
        i.putExtra("invoice", invoice);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menue_button) {
            // Gravity.START resolves to left or right according to the layout direction, so the
            // drawer opens from the reading side.
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            }
        } else if (v == mNotificationImageButton) {
            // The button shows the notifications over the list and hides them again.
            if (mNotificationRecyclerView.getVisibility() == View.VISIBLE) {
                mNotificationRecyclerView.setVisibility(View.GONE);
            } else {
                mNotificationRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a notification of event "1" leads somewhere: the invoice its record id names.
     */
    @Override
    public void onNotificationClick(String eventId, String recordId, int id, String body, String image,
                                    String url, String title, boolean read) {
        // The constant comes first in equals, so a null eventId gives false instead of throwing.
        if (AppConstants.KEY_ACTION_OPEN_DETAIL_SCREEN.equals(eventId)) {
            Intent intent = new Intent(this, InvoiceDetailActivity.class);
            // The record id arrives as a string and is parsed here; a null or non-numeric value
            // throws NumberFormatException before the activity starts.
            intent.putExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, Integer.valueOf(recordId));
            startActivity(intent);
        }
    }

    /**
     * Asks for page 1 of NOTIFICATION_PAGE_SIZE entries. The stored user id is parsed with
     * Integer.valueOf, so a value that is not a number throws NumberFormatException before the
     * request is queued.
     */
    private void sendGetUserNotifications() {
        RetrofitClient.getInstance().getApi()
                .getUserNotifications("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this),
                        Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID, this)),
                        AppConstants.NOTIFICATION_PAGE_SIZE, 1)
                .enqueue(new Callback<GetUserNotificationsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetUserNotificationsResponse> call,
                                           @NonNull Response<GetUserNotificationsResponse> response) {
                        Log.d(TAG, "getUserNotifications:onResponse:code " + response.code());
                        // Error codes and empty bodies are only logged, so the panel keeps
                        // whatever pushes it already holds.
                        if (response.isSuccessful() && response.body() != null) {
                            mNotificationAdapter.updateData(response.body().getNotificationModelArrayList());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetUserNotificationsResponse> call, @NonNull Throwable t) {
                        // Network failures are logged only; the user sees no message and the panel
                        // stays as it was.
                        Log.d(TAG, "getUserNotifications:onFailure: " + t.toString());
                    }
                });
    }

    /**
     * Gets the device's push token, then registers it with the server.
     */
    private void sendGetFCMToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // Both a failed task and a null result stop here, so a registration request is never
            // sent without a token.
            if (!task.isSuccessful() || task.getResult() == null) {
                Log.d(TAG, "sendGetFCMToken:onComplete:Failed: ", task.getException());
                return;
            }
            sendRegisterTokenRequest(task.getResult().getToken());
        });
    }

    /**
     * The token is kept under "FCM_TOKEN" once the server has it; logout unregisters it and
     * clears it.
     */
    private void sendRegisterTokenRequest(final String fcmToken) {
        RegisterTokenModel registerTokenModel = new RegisterTokenModel();
        registerTokenModel.setToken(fcmToken);
        // Registration uses only the bearer token; the device header other calls send is not part
        // of this request.
        RetrofitClient.getInstance().getApi()
                .registerToken("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this),
                        registerTokenModel)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        Log.d(TAG, "registerToken:onResponse:code " + response.code());
                        // The token is saved only after a 2xx answer, so after a failure nothing
                        // is stored and the next onCreate tries again.
                        if (response.isSuccessful()) {
                            AppSharedMethod.saveStringToSharedPreferences(AppConstants.FCM_TOKEN, fcmToken,
                                    InvoicesActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        Log.d(TAG, "registerToken:onFailure: " + t.toString());
                    }
                });
    }
}
