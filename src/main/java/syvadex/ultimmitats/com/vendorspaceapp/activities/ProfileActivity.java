/*
 * Shows the signed-in user's profile. Name, e-mail and a comma-joined role list come from local
 * storage with no network call, and the user's charts are then requested behind a waiting dialog.
 * A successful reply becomes a ChartsAdapter. A 401 reply opens a non-cancelable dialog that leads
 * to LoginActivity in a fresh task, and any other reply or a network failure shows a toast. The
 * waiting dialog is created on first use and reused, and every callback path hides it before doing
 * anything else.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.ChartsAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.ChartsInfoResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

/**
 * The signed-in user's name, e-mail and roles, and one pie chart per role of the user's invoices
 * by status.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ProfileActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private ImageButton menu_button;
    private RecyclerView chartsRecyclerView;
    private WaitingDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        drawerLayout = findViewById(R.id.navDrawer);
        menu_button = findViewById(R.id.menue_button);
        menu_button.setOnClickListener(this);
        chartsRecyclerView = findViewById(R.id.recyclerView_charts);
        chartsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showUser needs only local storage, so the header is filled at once while the charts
        // request is still running.
        showUser();
        getUserCharts();
    }

    private void showUser() {
        // The result is used without a null check, so a stored user must exist. Role flags come
        // from this object, while the name and e-mail are read from separate preference keys.
        Data user = SharedPrefManager.getInstance(this).getUser();
        // Roles are appended in a fixed order: a user with isAdmin and isAp gives "Admin, AP", and
        // a user with no flags gets an empty roles line.
        ArrayList<String> roles = new ArrayList<>();
        if (user.isAdmin()) roles.add("Admin");
        if (user.isWorkFlowUser()) roles.add("Workflow");
        if (user.isAp()) roles.add("AP");
        if (user.isApSupervisor()) roles.add("AP Supervisor");
        if (user.isIR()) roles.add("IR");
        if (user.isBuyer()) roles.add("Buyer");
        if (user.isCFO()) roles.add("CFO");
        if (user.isTreasury()) roles.add("Treasury");
        ((TextView) findViewById(R.id.textView_profile_name)).setText(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_NAME, this));
        ((TextView) findViewById(R.id.textView_profile_email)).setText(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_EMAIL, this));
        ((TextView) findViewById(R.id.textView_profile_roles)).setText(TextUtils.join(", ", roles));
    }

    private void getUserCharts() {
        showWaiteDialog();
        // The user id is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before the call is queued.
        RetrofitClient.getInstance().getApi().getUserCharts("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this),
                Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID, this))).enqueue(new Callback<ChartsInfoResponse>() {
            @Override
            public void onResponse(Call<ChartsInfoResponse> call, Response<ChartsInfoResponse> response) {
                Log.d(TAG, "getUserCharts:onResponse: " + response.code());
                // Hidden before branching, so no outcome leaves the waiting dialog on screen.
                hideWaiteDialog();
                if (response.isSuccessful() && response.body() != null) {
                    chartsRecyclerView.setAdapter(new ChartsAdapter(response.body().getCharts(), ProfileActivity.this));
                } else if (response.code() == 401) {
                    showInActiveDialog();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChartsInfoResponse> call, Throwable t) {
                Log.d(TAG, "getUserCharts:onFailure: " + t.toString());
                hideWaiteDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == menu_button) {
            // GravityCompat.START follows the layout direction, matching the side the drawer is
            // declared on.
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Blocking dialog shown when the server no longer accepts the session; OK returns to login.
     */
    private void showInActiveDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_inactive_time, null);
        // setCancelable(false) blocks both back and outside taps, so the OK button is the only way
        // to leave the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
        Button okButton = dialogView.findViewById(R.id.button_confirm);
        okButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so pressing back on
            // the login screen cannot return to screens of the rejected session; finish closes
            // this activity as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        dialog.show();
    }

    private void showWaiteDialog() {
        // One dialog is created on first use and reused for later requests.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.showDialog();
    }

    private void hideWaiteDialog() {
        // The null check makes a hide before any show a no-op.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }
}
