/*
 * Lets the signed-in user view, create or change a delegate who acts for them over a date range
 * with a chosen set of roles. init binds the views and starts Retrofit calls whose callbacks
 * arrive later on the main thread: getUsers fills the delegate spinner, and getDelegates loads the
 * current delegate and then always starts getUserRoles, which builds one checkbox per role. The
 * callbacks and the widgets talk through shared fields: delegateId, the role flags, the date
 * fields, mStartDate and isDelegateEnabled. Saving goes through a confirmation dialog that posts a
 * DelegateReqeustModel built from those fields, and tapping the delegate row switches the screen
 * into update mode.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.UserSpinnerAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.AddDelegateRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.AddDelegateResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.AllUsersResponseModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.model.Delegate;
import syvadex.ultimmitats.com.vendorspaceapp.model.DelegateReqeustModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetUserRolesRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.UserDelegatesResponse;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DateFormater;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DeviceUtil;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.SearchableSpinner.SearchableSpinner;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

/**
 * Implements View.OnClickListener so that one switch in onClick handles the menu button, both date
 * fields, save, cancel and the delegate row, all bound in init.
 */
public class AddDelegateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag built from the simple class name, used as the prefix of every Log.d call here.
     */
    private final String TAG = AddDelegateActivity.class.getSimpleName();
    /**
     * -1 means no delegate user is chosen, and both save paths refuse to send while it holds that
     * value. It is set by a spinner pick, by getDelegates to the listed delegate's user, and
     * restored from the "Pref" preferences when the user list loads.
     */
    private int delegateId = -1;
    /**
     * The two panels swapped by a delegate row tap: delegatesLayout shows the current delegate and
     * addEditDelegate holds the edit form.
     */
    private LinearLayout addEditDelegate, delegatesLayout;
    /**
     * Shows the users from getUsers; its listener writes delegateId for any pick except position
     * 0.
     */
    private SearchableSpinner usersSpinner;
    /**
     * Edit fields that hold the chosen dates; both save paths send their text as it stands, so an
     * unpicked date goes out as an empty string.
     */
    private EditText startDate, endDate;
    private String FromDate, ToDate;
    /**
     * Lower bound for the end date picker, set by the start picker or from the loaded delegate;
     * while null, the end picker has no minimum.
     */
    private Date mStartDate;
    /**
     * One Calendar shared by both pickers, so each picker opens on the date last set in either of
     * them.
     */
    private Calendar calendar;
    private UserSpinnerAdapter adapter;
    /**
     * Callbacks for the start and end pickers, made once in init and passed to every
     * DatePickerDialog opened from onClick.
     */
    private DatePickerDialog.OnDateSetListener fromDate;
    private DatePickerDialog.OnDateSetListener toDate;
    private ImageButton menu_button;
    private DrawerLayout drawerLayout;
    /**
     * Read-only row that getDelegates fills with the current delegate's name and readable dates.
     */
    private TextView DelegateName, DelegateStartDate, DelegateEndDate;
    /**
     * Holds the role checkbox created last in getUserRoles; each new box overwrites it.
     */
    private CheckBox mRoleCheckBox;
    private CheckBox mDelegateEnabledCheckBox;
    /**
     * Container that getUserRoles appends the role checkboxes to.
     */
    private LinearLayout rolesCheckList;
    /**
     * False while adding; a delegate row tap sets it true, and save and cancel branch on it.
     */
    public boolean updateMode = false;
    /**
     * Mirrors the switch2 control, which starts checked; updateDelegate reads it to pick its path.
     */
    public boolean delegateStatus = true;
    /**
     * Roles response body, assigned only on a successful roles call and read by the add dialog for
     * the workflow flag.
     */
    private GetUserRolesRequest getUserRolesRequest;
    /**
     * Role key to whether the signed-in user holds that role; this decides whether a box is
     * enabled.
     */
    private HashMap<String, Boolean> mUserRolesHashMap;
    /**
     * Role key to whether the box starts checked; see getUserRoles for how each value is combined.
     */
    private HashMap<String, Boolean> mDelegatedUserRolesHashMap;
    private AddDelegateRequest addDelegateRequest;
    /**
     * Mirrors the delegate-enabled checkbox, including changes made by getDelegates through
     * setChecked.
     */
    private boolean isDelegateEnabled = false;
    private ArrayList<String> userRoles;
    /**
     * Signed-in user from SharedPrefManager; its id is set as currentUserID on the add request.
     */
    private Data user;
    private ArrayList<String> delegateRoles;
    /**
     * Card with the enable control, shown only once update mode is entered.
     */
    private CardView enableDelegate;
    /**
     * Set true only by getDelegates when the server returns at least one delegate. getUserRoles
     * reads it to choose whether role flags come from that delegate or from the user's own roles;
     * it is requested only once getDelegates has answered or failed, so it reads the final value.
     */
    private boolean isUdpateDelegate = false;
    /**
     * Created on first use by showWaiteDialog and reused afterwards.
     */
    private WaitingDialog mWaitingDialog;
    /* is roles boolean to holds users roles*/
    boolean isAp , isApSuprvisour, isBuyer, isCFO, isIR, isSuprvisour, isTrausury, isWF;
    /**
     * Set only from the roles response when no delegate was loaded; it has no checkbox listener
     * branch.
     */
    boolean isAdmin = false;
    /**
     *  work with activity when start create to initialize views and flags
     * @param savedInstanceState  holds last save instant state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delegate);
        DeviceUtil deviceUtil = new DeviceUtil();
        // Tablets are locked to landscape, every other device to portrait, before the views are
        // bound.
        if (deviceUtil.isTablet(getApplicationContext())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // init has to follow setContentView, since it looks views up in activity_add_delegate and
        // findViewById returns null before a layout is set.
        init();
    }

    /**
     * Initialize view and binds to xml view
     * Initialize variables
     * Initialize Global Variables
     * Initialize listeners
     * Request to server
     */
    public void init() {
        // Read first so the user is available to the confirm handlers, which use its id.
        user = SharedPrefManager.getInstance(getApplicationContext()).getUser();
        // The users list is fetched only while the session time has not run out; otherwise the
        // inactive dialog sends the user to login. getDelegates at the end of init runs in both
        // cases.
        if (!AppSharedMethod.isExpiryTimeEnd(this)) {
            // Called before usersSpinner is bound, which works because enqueue returns at once and
            // the callback runs on the main thread only after init has finished.
            getUsers();
        } else {
            showInActiveDialog(this);
        }
        addEditDelegate = findViewById(R.id.addEditDelegate);
        delegatesLayout = findViewById(R.id.delegatesLayout);
        usersSpinner = findViewById(R.id.usersSpinner);
        // Labels for the searchable spinner's popup: its title and the text of its button.
        usersSpinner.setTitle("Select Delegate");
        usersSpinner.setPositiveButton("Cancel");
        startDate =  findViewById(R.id.startDate);
        endDate =  findViewById(R.id.endDate);
        DelegateName =  findViewById(R.id.dName);
        DelegateStartDate =  findViewById(R.id.dStartDate);
        DelegateEndDate =  findViewById(R.id.dEndDate);
        drawerLayout = findViewById(R.id.navDrawer);
        menu_button = findViewById(R.id.menue_button);
        menu_button.setOnClickListener(this);
        final SwitchCompat delegateSwitch = findViewById(R.id.switch2);
        // Checked before the listener is attached, so no callback fires here and delegateStatus
        // keeps its initial true, matching the switch.
        delegateSwitch.setChecked(true);
        delegateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps delegateStatus equal to the switch; updateDelegate sends through the add
                // path while it is true.
                if (!isChecked){
                    delegateStatus = false;
                } else {
                    delegateStatus = true;
                }
            }
        });
        LinearLayout delegateRow = findViewById(R.id.delegateRow);
        delegateRow.setOnClickListener(this);
        rolesCheckList = findViewById(R.id.roleCheckBox);
        Button addDelegateButton = findViewById(R.id.saveDelegate);
        Button cancelAddDelegateButton = findViewById(R.id.cancel);
        enableDelegate = findViewById(R.id.enableDelegateLayout);

        // One request object for the activity, refilled on every confirm tap.
        addDelegateRequest = new AddDelegateRequest();
        addDelegateButton.setOnClickListener(this);
        cancelAddDelegateButton.setOnClickListener(this);

        /**
         * Calendar take current date info
         */
        calendar = Calendar.getInstance();

        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);

        /**
         * Set the date format and take information of the date to save as global variable.
         */
        fromDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; the
                // yyyy-MM-dd pattern prints month plus one, padded, so monthOfYear 0 shows as 01.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // Saved as a Date so the end picker can use its time in milliseconds as its
                // minimum.
                mStartDate = calendar.getTime();
                startDate.setText(sdf.format(calendar.getTime()));
                FromDate = sdf.format(calendar.getTime());
            }
        };

        /**
         * Set the date format and take information of the date to save as global variable.
         */
        toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The end picker writes the shared calendar too, but leaves mStartDate alone, so
                // the minimum stays at the start date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                endDate.setText(sdf.format(calendar.getTime()));
                ToDate = sdf.format(calendar.getTime());
            }
        };

        // set listener of UsersSpinner to get selected user
        usersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped, so picking it leaves delegateId at whatever it held
                // before; the local user is the picked row, not the signed-in user field.
                if (i != 0) {
                    Data user = adapter.getItem(i);
                    delegateId = user.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mDelegateEnabledCheckBox = findViewById(R.id.checkBox_delegate_enabled);
        // Attached before any getDelegates response can arrive, so the setChecked made there also
        // updates isDelegateEnabled.
        mDelegateEnabledCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDelegateEnabled = isChecked;
            }
        });
        // Started last, after every view it touches is bound; its callback chains getUserRoles, so
        // the role boxes can start from the loaded delegate's flags.
        getDelegates();
        userRoles = new ArrayList<>();
    }

    private boolean validateOneRoleAtLeastSelected() {
        return isAp || isApSuprvisour || isBuyer || isCFO || isIR || isSuprvisour || isTrausury || isWF || isAdmin;
    }

    /**
     * Override super method onClick to handel click event for (menu button, startDate, endDate, save, cancel, delegateRow) views
     * @param view  contains view component
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.menue_button:
                // One button toggles the drawer on the start edge: it opens when closed and closes
                // when open.
                if(!drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.openDrawer(Gravity.START);
                    menu_button.setImageResource(R.mipmap.menue_icon);
                }  else{
                    drawerLayout.closeDrawer(Gravity.START);
                    menu_button.setImageResource(R.mipmap.menue_icon);
                }

                break;

            case R.id.startDate:
                // Opens on the shared calendar's date, which is today until a date has been
                // picked.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DialogTheme, fromDate, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;

            case R.id.endDate:
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(this,R.style.DialogTheme, toDate, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                DatePicker toDatePicker = toDatePickerDialog.getDatePicker();
                // The minimum applies only once a start date is known, from this screen's picker
                // or from the loaded delegate; otherwise any date can be picked.
                if (mStartDate != null) {
                    toDatePicker.setMinDate(mStartDate.getTime());
                }
                toDatePickerDialog.show();
                break;

            case R.id.saveDelegate:
                // Add mode goes straight to validation and the add dialog; update mode first
                // checks the switch in updateDelegate.
                if (!updateMode) {
                    AddDelegate();
                } else {
                    updateDelegate();
                }
                break;

            case R.id.cancel:
                if (!updateMode) {
                    // Add mode empties the date fields and resets the spinner display; because
                    // position 0 is skipped by the spinner listener, delegateId is not reset here.
                    startDate.setText(null);
                    endDate.setText(null);
                    usersSpinner.setSelection(0);
                } else {
                    // Update mode discards the edits by finishing and starting the same intent,
                    // which runs init again and refetches everything.
                    finish();
                    startActivity(getIntent());
                }
                break;

            case R.id.delegateRow:
                // Swaps the row for the edit form, shows the enable card and turns on update mode,
                // so the next save goes through updateDelegate.
                delegatesLayout.setVisibility(View.GONE);
                addEditDelegate.setVisibility(View.VISIBLE);
                enableDelegate.setVisibility(View.VISIBLE);
                updateMode = true;
                // Copies the text shown in the row, as formatted by DateFormater, into the edit
                // fields; that text is what a save sends unless a date is picked again.
                startDate.setText(DelegateStartDate.getText());
                endDate.setText(DelegateEndDate.getText());
                break;
        }
    }

    private void clearDelegationData() {
        startDate.setText("");
        endDate.setText("");
        mRoleCheckBox.setChecked(false);
    }

    /**
     * called by the save button, validates the input and asks for confirmation before sending it to the server
     */
    public void AddDelegate() {
        // Both the add path and the update path with the switch on come through here, so
        // validation and the confirm dialog are shared.
        validateEndpointParams();
    }

    /**
     *  show confirmation dialog that sends the delegate to the server when confirmed
     * @param alertContent this is String to show as content into dialog
     */
    private void showActivateDialogRequest(String alertContent) {

        // A new dialog is built on each call; the confirm handler captures mActivateDialog so the
        // response callback can dismiss it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AddDelegateActivity.this, 0);
        View custom_dialog_view = LayoutInflater.from(AddDelegateActivity.this).inflate(R.layout.dialog_custom_alert_info, null);
        dialogBuilder.setView(custom_dialog_view);
        final AlertDialog mActivateDialog = dialogBuilder.create();
        Button button_confirm = custom_dialog_view.findViewById(R.id.button_confirm);
        TextView textView_alert_content = custom_dialog_view.findViewById(R.id.textView_alert_content);
        textView_alert_content.setText(alertContent);

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "showActivateDialogRequest:addDelegate:Called");
                // Shown before the request is built; onResponse and onFailure each hide it first.
                showWaiteDialog();
                addDelegateRequest.setUserId(delegateId);
                addDelegateRequest.setCurrentUserID(user.getId());
                addDelegateRequest.setStartDate(startDate.getText().toString());
                addDelegateRequest.setEndDate(endDate.getText().toString());
                addDelegateRequest.setEnableDelegate(isDelegateEnabled);
                // Reads getUserRolesRequest, which is assigned only by a successful roles response
                // in getUserRoles; without one the flag is false.
                addDelegateRequest.setWF(getUserRolesRequest != null && Boolean.TRUE.equals(getUserRolesRequest.isWorkFlowUser()));

                // Stored as soon as the user confirms, before the server answers. getUsers
                // restores this value on the next start, and getDelegates sets it to the listed
                // delegate's user, or to -1 when the server lists no delegates.
                SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(AppConstants.EXTRA_SAVED_DELEGATE_ID, delegateId);
                editor.apply();

                // The log line parses EXTRA_USER_ID with Integer.valueOf, so that preference must
                // hold a decimal integer or a NumberFormatException stops the tap before any
                // request is made.
                Log.d(TAG, "showActivateDialogRequest:delegateId: " + delegateId
                + " userID: " + Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID, AddDelegateActivity.this)));
                Log.d(TAG, "showActivateDialogRequest:getUserRolesRequest: " + new Gson().toJson(getUserRolesRequest));
                Log.d(TAG, "showActivateDialogRequest:Date: " + " FromDate: " + startDate.getText().toString() + " ToDate: " + endDate.getText().toString());


                // The role flags sent here come from the loaded delegate, from the user's own
                // roles when none was loaded, or from later checkbox taps, in that order of
                // events.
                DelegateReqeustModel delegateReqeustModel = new DelegateReqeustModel();
                delegateReqeustModel.setAP(isAp);
                delegateReqeustModel.setBuyer(isBuyer);
                delegateReqeustModel.setCFO(isCFO);
                delegateReqeustModel.setApSupervisor(isApSuprvisour);
                delegateReqeustModel.setIR(isIR);
                delegateReqeustModel.setEnableDelegate(isDelegateEnabled);
                delegateReqeustModel.setSupervisor(isSuprvisour);
                delegateReqeustModel.setTreasury(isTrausury);
                delegateReqeustModel.setWF(isWF);
                delegateReqeustModel.setStartDate(startDate.getText().toString());
                delegateReqeustModel.setEndDate(endDate.getText().toString());
                delegateReqeustModel.setUserId(delegateId);


                // Authorised with "Bearer " plus the stored access token, and tagged with
                // AppSharedMethod.getDevice.
                Call<AddDelegateResponse> delegateResponse = RetrofitClient.getInstance().getApi().
                        addDelegateUpdated(AppSharedMethod.getDevice(),"Bearer " + AppSharedMethod.
                                getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, AddDelegateActivity.this),
                                delegateReqeustModel);
                Log.d(TAG, "showActivateDialogRequest:delegateReqeustModel: " + new Gson().toJson(delegateReqeustModel));
                delegateResponse.enqueue(new Callback<AddDelegateResponse>() {
                    @Override
                    public void onResponse(Call<AddDelegateResponse> call, Response<AddDelegateResponse> response) {
                        // Hidden before any branch, so the spinner goes away whatever the outcome.
                        hideWaiteDialog();
                        Log.d(TAG, "showActivateDialogRequest:onResponse: " + response.toString());
                        Log.d(TAG, "showActivateDialogRequest:onResponse: " + response.message());
                        if(response.isSuccessful()){
                            AddDelegateResponse addDelegateResponse = response.body();
                            Log.d(TAG, "showActivateDialogRequest:onResponse: " +  new Gson().toJson(addDelegateResponse));
                            String message = "";

                            // Assumes a non-null body on a 2xx response; on REQUEST_STATUS_SUCCESS
                            // the status text is toasted and the activity finishes, otherwise
                            // requestError is shown and the form stays open for another try.
                            if(addDelegateResponse.getStatus().equals(AppConstants.REQUEST_STATUS_SUCCESS)){
                                message = addDelegateResponse.getStatus();
                                AddDelegateActivity.this.finish();
                                } else{
                                message = addDelegateResponse.getRequestError();
                            }
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            mActivateDialog.dismiss();
                        } else {
                            // Any non-2xx code gets the same toast, and the dialog closes so the
                            // form can be edited.
                            Toast.makeText(getApplicationContext(), "Bad Request", Toast.LENGTH_LONG).show();
                            mActivateDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDelegateResponse> call, Throwable t) {
                        // The confirm dialog stays open on failure, so pressing confirm again
                        // rebuilds the model and resends.
                        hideWaiteDialog();
                        Log.d(TAG, "showActivateDialogRequest:onFailure: " + t.toString());
                        t.printStackTrace();
                        // Connect and timeout errors are matched on the throwable or its cause;
                        // UnknownHostException only on the throwable itself; everything else gets
                        // the general message.
                        if(t instanceof ConnectException || t.getCause() instanceof ConnectException){
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                        } else if(t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                        }  else if(t instanceof UnknownHostException){
                            Toast.makeText(getApplicationContext(), getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

        // Outside taps do not close the dialog; it closes from the response callback.
        mActivateDialog.setCanceledOnTouchOutside(false);
        if (mActivateDialog.getWindow() != null) {
            mActivateDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }
        mActivateDialog.show();
    }
    /**
     * this  method for check input parameter from user passed to server and show dialog
     */
    public void validateEndpointParams() {

        // -1 is the no-delegate value; only delegateId is checked before the confirm dialog
        // appears.
        if (delegateId == -1) {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_fill_required_fields), Toast.LENGTH_LONG).show();
            return;
        }

        showActivateDialogRequest("Do you want to Add this Delegate?");
    }

    public void getDelegates() {
        // Asks for the delegates of the user stored by SharedPrefManager, not the EXTRA_USER_ID
        // string that getUserRoles parses.
        Call<UserDelegatesResponse> userDelegatesResponseCall = RetrofitClient.getInstance().getApi().
                getUserDelegates("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this),
                        SharedPrefManager.getInstance(getApplicationContext())
                                .getUser().getId());
        userDelegatesResponseCall.enqueue(new Callback<UserDelegatesResponse>() {
            @Override
            public void onResponse(Call<UserDelegatesResponse> call, Response<UserDelegatesResponse> response) {
                Log.d(TAG, "getDelegates:onResponse: " + response.toString());
                if (response.isSuccessful()) {
                    UserDelegatesResponse userDelegatesResponse = response.body();
                    Log.d(TAG, "getDelegates:onResponse:userDelegatesResponse " + new Gson().toJson(userDelegatesResponse));
                    ArrayList<Delegate> delegates = userDelegatesResponse.getDelegates();
                    // Only the first delegate in the list is shown and edited; a null or empty
                    // list takes the else branch.
                    if (delegates != null && delegates.size() > 0) {
                        isUdpateDelegate = true;
                        Delegate delegate = delegates.get(0);
                        DelegateName.setText(delegate.getDelegatedUserName());
                        try {
                            // A null readable start date leaves the row text as it was; if
                            // converting throws ParseException, mStartDate is skipped as well
                            // because it is in the same try.
                            if (DateFormater.convertDateToReadable(delegate.getDelegateStartDate()) != null) {
                                DelegateStartDate.setText(DateFormater.convertDateToReadable(delegate.getDelegateStartDate()));
                            }
                            mStartDate = DateFormater.covertDateStringToDate(delegate.getDelegateStartDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            // The end date is converted only when present, so a delegate without
                            // one leaves the end row unchanged.
                            if (delegate.getDelegateEndDate() != null) {
                                DelegateEndDate.setText(DateFormater.convertDateToReadable(delegate.getDelegateEndDate()));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Pre-fills the edit form so that entering update mode starts from the
                        // stored dates.
                        startDate.setText(DelegateStartDate.getText());
                        endDate.setText(DelegateEndDate.getText());
                        Data user = new Data();
                        user.setId(delegate.getId());
                        user.setUserName(delegate.getUserName());
                        // The delegate user is the one an update is sent for, also when this device
                        // has no saved id; getUsers restores it from the preference.
                        delegateId = delegate.getDelegateUser();
                        getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE).edit().putInt(AppConstants.EXTRA_SAVED_DELEGATE_ID, delegateId).apply();
                        // Fires the checkbox listener attached in init, so isDelegateEnabled takes
                        // the stored value.
                        mDelegateEnabledCheckBox.setChecked(delegate.isEnableDelegate());

                        // These flags outlive this callback: with isUdpateDelegate now true,
                        // getUserRoles keeps them and uses them to check the boxes.
                        isAp = delegate.isAccountPayable();
                        isApSuprvisour = delegate.isApSupervisor();
                        isBuyer = delegate.isBuyer();
                        isCFO = delegate.isCfo();
                        isSuprvisour = delegate.isSupervisor();
                        isTrausury = delegate.isTreasury();
                        isWF = delegate.isWorkflow();
                        isIR = delegate.isInvoiceRegistrar();
                    } else {
                        // With no delegate on the server, the stored id is reset to -1 so a later
                        // getUsers does not restore an old one.
                        SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(AppConstants.EXTRA_SAVED_DELEGATE_ID, -1);
                        editor.apply();
                    }

                }
                // The roles come after the delegate, whose flags set their boxes.
                getUserRoles();
            }

            @Override
            public void onFailure(Call<UserDelegatesResponse> call, Throwable t) {
                t.printStackTrace();
                // Roles are still requested on failure so the boxes get built; isUdpateDelegate
                // stays false, so they start from the user's own roles.
                getUserRoles();
                Log.d(TAG, "getDelegates:onFailure: " + t.toString());
                if(t instanceof ConnectException || t.getCause() instanceof ConnectException){
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if(t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void getUserRoles() {
        // EXTRA_USER_ID must parse as a decimal integer here and in the call below, else
        // Integer.valueOf throws before the request is sent.
        Log.d(TAG, "getUserRoles:UserID " + Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID,this)));
        Call<GetUserRolesRequest> userRolesCall = RetrofitClient.getInstance().getApi().
                getUserRoles("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this), Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID,
                                this)));
        userRolesCall.enqueue(new Callback<GetUserRolesRequest>() {
            @Override
            public void onResponse(Call<GetUserRolesRequest> call, Response<GetUserRolesRequest> response) {
                Log.d(TAG, "getUserRoles:onResponse: " + response.toString());
                if (response.isSuccessful()) {

                    // Kept in the field so the add dialog can read its workflow flag later.
                    getUserRolesRequest = response.body();
                    Log.d(TAG, "getUserRoles:onResponse:getUserRolesRequest " + new Gson().toJson(getUserRolesRequest));
                    // Fresh maps per response; both get exactly the same keys, so the unboxing of
                    // mUserRolesHashMap at the enable step cannot meet a missing key.
                    mUserRolesHashMap = new HashMap<>();
                    mDelegatedUserRolesHashMap = new HashMap<>();
                    // A role gets an entry, and so a box, only when the server sends a non-null
                    // value. For the checked state, with no delegate loaded and the user a buyer,
                    // (true && true) || isBuyer gives true; with a loaded delegate whose buyer
                    // flag is false it gives (false && true) || false, so the box starts
                    // unchecked.
                    if (getUserRolesRequest.isWorkFlowUser() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_WORK_FLOW, getUserRolesRequest.isWorkFlowUser());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_WORK_FLOW, (!isUdpateDelegate && getUserRolesRequest.isWorkFlowUser()) || isWF);
                    }
                    if (getUserRolesRequest.isIR() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_IR, getUserRolesRequest.isIR());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_IR, (!isUdpateDelegate && getUserRolesRequest.isIR()) || isIR);
                    }
                    if (getUserRolesRequest.isBuyer() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_BUYER, getUserRolesRequest.isBuyer());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_BUYER, (!isUdpateDelegate && getUserRolesRequest.isBuyer()) || isBuyer);
                    }
                    if (getUserRolesRequest.isCFO() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_CFO, getUserRolesRequest.isCFO());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_CFO, (!isUdpateDelegate && getUserRolesRequest.isCFO()) || isCFO);
                    }
                    if (getUserRolesRequest.isApSupervisor() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_APP_SUPERVISOR, getUserRolesRequest.isApSupervisor());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_APP_SUPERVISOR, (!isUdpateDelegate && getUserRolesRequest.isApSupervisor()) || isApSuprvisour);
                    }
                    if (getUserRolesRequest.isTreasury() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_TREASURY, getUserRolesRequest.isTreasury());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_TREASURY, (!isUdpateDelegate && getUserRolesRequest.isTreasury()) || isTrausury);
                    }
                    if (getUserRolesRequest.isAdmin() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_ADMIN, getUserRolesRequest.isAdmin());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_ADMIN, (!isUdpateDelegate && getUserRolesRequest.isAdmin()) || isAdmin);
                    }
                    if (getUserRolesRequest.isAp() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_AP, getUserRolesRequest.isAp());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_AP, (!isUdpateDelegate && getUserRolesRequest.isAp()) || isAp);
                    }
                    if (getUserRolesRequest.isSupervisor() != null) {
                        mUserRolesHashMap.put(AppConstants.IS_SUPERVISOR, getUserRolesRequest.isSupervisor());
                        mDelegatedUserRolesHashMap.put(AppConstants.IS_SUPERVISOR, (!isUdpateDelegate && getUserRolesRequest.isSupervisor()) || isSuprvisour);
                    }

                    // Without a loaded delegate the flags start as the user's own roles, with null
                    // read as false, so a new delegate starts with every role the user holds.
                    if (!isUdpateDelegate) {
                        isAp = getUserRolesRequest.isAp() == null ? false : getUserRolesRequest.isAp();
                        isApSuprvisour = getUserRolesRequest.isApSupervisor() == null ? false : getUserRolesRequest.isApSupervisor();
                        isBuyer = getUserRolesRequest.isBuyer() == null ? false : getUserRolesRequest.isBuyer();
                        isCFO = getUserRolesRequest.isCFO() == null ? false : getUserRolesRequest.isCFO();
                        isSuprvisour = getUserRolesRequest.isSupervisor() == null ? false : getUserRolesRequest.isSupervisor();
                        isTrausury = getUserRolesRequest.isTreasury() == null ? false : getUserRolesRequest.isTreasury();
                        isWF = getUserRolesRequest.isWorkFlowUser() == null ? false : getUserRolesRequest.isWorkFlowUser();
                        isIR = getUserRolesRequest.isIR() == null ? false : getUserRolesRequest.isIR();
                        isAdmin = getUserRolesRequest.isAdmin() == null ? false : getUserRolesRequest.isAdmin();
                    }

                    // HashMap keySet order is not defined, so the boxes appear in hash order, not
                    // the order the roles were put in.
                    for (String key : mDelegatedUserRolesHashMap.keySet()) {
                        mRoleCheckBox = new CheckBox(getApplicationContext());
                        // The label is the role key constant itself; the listener below matches
                        // the label against those constants to find which flag to change.
                        mRoleCheckBox.setText(key);
                        mRoleCheckBox.setTextColor(Color.BLACK);
                        if (mDelegatedUserRolesHashMap.get(key) != null) {
                            boolean isRoleDelegated = mDelegatedUserRolesHashMap.get(key);
                            Log.d(TAG, "getUserRoles:isRoleDelegated: " + isRoleDelegated);
                            // Set before the listener is attached, so the starting state does not
                            // write any role flag.
                            mRoleCheckBox.setChecked(isRoleDelegated);
                        }
                        // A box is enabled only when the user holds that role; a role the loaded
                        // delegate has but the user lacks shows checked yet disabled.
                        if ((mUserRolesHashMap.get(key))){
                            mRoleCheckBox.setEnabled(true);
                        } else {
                            mRoleCheckBox.setEnabled(false);
                        }
                        // Before Lollipop the tint is set through CompoundButtonCompat; from
                        // Lollipop on, the CheckBox method is called directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            CompoundButtonCompat.setButtonTintList(mRoleCheckBox, ColorStateList.valueOf(getResources()
                                    .getColor(R.color.colorPrimary)));

                        } else {
                            mRoleCheckBox.setButtonTintList(ColorStateList
                                    .valueOf(getResources()
                                            .getColor(R.color.colorPrimary)));
                        }
                        rolesCheckList.addView(mRoleCheckBox);
                        // Each box gets its own listener, and its label matches at most one
                        // constant, so a tap changes only that box's flag.
                        mRoleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    if (buttonView.getText().toString().equals(AppConstants.IS_WORK_FLOW)) {
                                        isWF = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_IR)) {
                                        isIR = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_BUYER)) {
                                        isBuyer = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_CFO)) {
                                        isCFO = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_APP_SUPERVISOR)) {
                                        isApSuprvisour = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_TREASURY)) {
                                        isTrausury = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_AP)) {
                                        isAp = true;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_SUPERVISOR)) {
                                        isSuprvisour = true;
                                    }
                                } else {
                                    if (buttonView.getText().toString().equals(AppConstants.IS_WORK_FLOW)) {
                                        isWF = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_IR)) {
                                        isIR = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_BUYER)) {
                                        isBuyer = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_CFO)) {
                                        isCFO = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_APP_SUPERVISOR)) {
                                        isApSuprvisour = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_TREASURY)) {
                                        isTrausury = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_AP)) {
                                        isAp = false;
                                    }
                                    if (buttonView.getText().toString().equals(AppConstants.IS_SUPERVISOR)) {
                                        isSuprvisour = false;
                                    }
                                }
                            }
                        });

                    }
                    for (String key : mUserRolesHashMap.keySet()) {
                        boolean value = (mUserRolesHashMap.get(key));
                        Log.d(TAG, "getUserRoles:isRoleAvailable: " + value);
                        mRoleCheckBox.setEnabled(value);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserRolesRequest> call, Throwable t) {
                Log.d(TAG, "getUserRoles:onFailure: " + t.toString());
                t.printStackTrace();
                if(t instanceof ConnectException || t.getCause() instanceof ConnectException){
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if(t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void updateDelegate() {
        // With the switch on, which is its starting state, an update goes through the same
        // validation and confirm dialog as an add.
        if (delegateStatus) {
            AddDelegate();
        } else {

            // Off-switch path: the same -1 check, then the enable checkbox must be ticked before
            // the dialog is shown.
            if (delegateId == -1) {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_fill_required_fields), Toast.LENGTH_LONG).show();
                return;
            }

            if (!isDelegateEnabled) {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_please_enable_delegate), Toast.LENGTH_LONG).show();
                return;
            }

            // Uses the androidx dialog with plain Yes and No buttons instead of the custom layout
            // of the add path.
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Confirm Adding Delegate");
            alertDialogBuilder.setMessage("Save?");
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Log.d(TAG, "updateDelegate:called");

                    // Built the same way as in the add dialog and posted to the same endpoint.
                    DelegateReqeustModel delegateReqeustModel = new DelegateReqeustModel();
                    delegateReqeustModel.setAP(isAp);
                    delegateReqeustModel.setBuyer(isBuyer);
                    delegateReqeustModel.setCFO(isCFO);
                    delegateReqeustModel.setApSupervisor(isApSuprvisour);
                    delegateReqeustModel.setIR(isIR);
                    delegateReqeustModel.setEnableDelegate(isDelegateEnabled);
                    delegateReqeustModel.setSupervisor(isSuprvisour);
                    delegateReqeustModel.setTreasury(isTrausury);
                    delegateReqeustModel.setWF(isWF);
                    delegateReqeustModel.setStartDate(startDate.getText().toString());
                    delegateReqeustModel.setEndDate(endDate.getText().toString());
                    delegateReqeustModel.setUserId(delegateId);


                    Call<AddDelegateResponse> delegateResponse = RetrofitClient.getInstance().getApi().
                            addDelegateUpdated(AppSharedMethod.getDevice(),"Bearer " + AppSharedMethod.
                                            getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, AddDelegateActivity.this),
                                    delegateReqeustModel);

                    delegateResponse.enqueue(new Callback<AddDelegateResponse>() {
                        @Override
                        public void onResponse(Call<AddDelegateResponse> call, Response<AddDelegateResponse> response) {
                            // Any response, successful or not, reloads the screen by restarting
                            // the same intent. A failure shows the general network error.
                            finish();
                            startActivity(getIntent());
                            dialogInterface.dismiss();
                        }

                        @Override
                        public void onFailure(Call<AddDelegateResponse> call, Throwable t) {
                            // The screen is not restarted on failure, so the edits stay for
                            // another try.
                            t.printStackTrace();
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();

                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * getUsers method take list of users to show in usersSpinner by request from server.
     */
    public void getUsers() {
        // Shown before the call; both callbacks hide it.
        showWaiteDialog();
        Call<AllUsersResponseModel> userCall = RetrofitClient.getInstance().getApi().
                getAllUsers("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this));
        userCall.enqueue(new Callback<AllUsersResponseModel>() {
            @Override
            public void onResponse(Call<AllUsersResponseModel> call, Response<AllUsersResponseModel> response) {
                Log.d(TAG, "getUsers:onResponse: " + response.message());
                hideWaiteDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "getUsers:onResponse:response " + new Gson().toJson(response.body()));
                    AllUsersResponseModel allUsersResponseModel = response.body();
                    // A null body or a null user list leaves an empty spinner, but the spinner
                    // still gets a fresh adapter whenever the body is non-null.
                    if (allUsersResponseModel != null) {
                        ArrayList<Data> users = new ArrayList<>();
                        if (allUsersResponseModel.getUsers() != null) {
                            users.addAll(allUsersResponseModel.getUsers());
                        }
                        // Built on the application context with the framework simple_spinner_item
                        // layout.
                        adapter = new UserSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, (users));
                        usersSpinner.setAdapter(adapter);
                        SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
                        // Restores the id last stored by the add dialog or getDelegates, or -1 when
                        // none is stored. This can make delegateId valid without any spinner pick,
                        // and the spinner selection is not moved to match it.
                        delegateId = sharedPreferences.getInt(AppConstants.EXTRA_SAVED_DELEGATE_ID, -1);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllUsersResponseModel> call, Throwable t) {
                Log.d(TAG, "getUsers:onFailure: " + t.toString());
                hideWaiteDialog();
                t.printStackTrace();
                if(t instanceof ConnectException || t.getCause() instanceof ConnectException){
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if(t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * show snackBar to display massage for user.
     * @param message holds massage to display.
     */
    private void showSnackBar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(ContextCompat.getColor(this, R.color.navBackgroundColor));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        snackView.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * show Waite dialog when making post to server for any requests.
     */
    private void showWaiteDialog(){
        // Created once and reused, so repeated show and hide calls act on one dialog.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.showDialog();
    }

    /**
     * hide waiting dialog after getting response from server.
     */
    private void hideWaiteDialog(){
        // Does nothing when the dialog was never created.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }
    private void showInActiveDialog(Activity mActivity) {

        // Built from dialog_inactive_time; its only handled control is the confirm button.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity, 0);
        View custom_dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_inactive_time, null);
        dialogBuilder.setView(custom_dialog_view);
        AlertDialog alertDialog = dialogBuilder.create();
        Button button_confirm = custom_dialog_view.findViewById(R.id.button_confirm);


        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mActivity, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the activities of the current task, so
                // back cannot return here once the login screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();

            }
        });

        // Outside taps do not close it, leaving the confirm button as the way on to login.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Override super method attach base context to wrap it with the English locale from class AppLocalization
     * @param newBase Holds context to setLocal
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the layout and string resources are loaded
        // under the wrapped locale.
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }
}
