/*
 * Builds an advanced invoice search form and hands what the user entered to
 * InvoiceListActivitySearch as intent extras. The form has text filters, date fields filled from
 * date-picker dialogs, and three spinners filled from server lookup lists. onCreate calls
 * initAdvancedSearchActivity, which wires views and listeners and, unless
 * AppSharedMethod.isExpiryTimeEnd reports true, starts three asynchronous Retrofit lookups whose
 * callbacks install each spinner's adapter. Spinner listeners copy the user's pick into the
 * docType, currencyType and starusType fields, which search reads and clearData resets. All three
 * date listeners write into one shared Calendar, so each picker opens at the last date chosen.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.lookupSpinnerAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpIdType;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpTypeIdResponse;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DeviceUtil;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class AdvancedSearchActivity extends AppCompatActivity implements View.OnClickListener{

    Button clear, searchNow;
    private static final String TAG = AdvancedSearchActivity.class.getSimpleName();
    EditText dateFrom, dateTo, paymentDate;
    /**
     * Shared by all three date listeners and by onClick. Each pick moves it, so the next dialog
     * opens on the date last picked in any field rather than on today.
     */
    Calendar calendar;
    private DrawerLayout drawerLayout;
    private ImageButton menu_button;
    /**
     * Created on the first showWaiteDialog call and reused by all three lookup requests, so they
     * show and dismiss one and the same dialog.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Each listener writes the picked date into its own EditText. They are built in
     * initAdvancedSearchActivity and handed to the dialogs that onClick opens.
     */
    DatePickerDialog.OnDateSetListener fromDate, toDate, paymentDato;
    EditText docNumber,invoiceNum, supplier, paymentReciver, description;
    lookupSpinnerAdapter docTypeAdapter, statusAdapter,currencyAdapter;
    Spinner docTypeSpinner, statusSpinner, currencySpinner;
    /**
     * Values from the last real spinner pick. docType holds the row's English name, while
     * currencyType and starusType hold its id as text. Each stays null until a non-placeholder row
     * is picked, and clearData sets them back to null.
     */
    String docType,  currencyType, starusType;
    Globals globals;
    DeviceUtil deviceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_search);

        // Runs before this method assigns globals and deviceUtil, so the init method assigns
        // deviceUtil itself. setLayout, which needs it, runs afterwards.
        initAdvancedSearchActivity();
        globals = (Globals) getApplicationContext();
        deviceUtil = new DeviceUtil();
        setLayout();
    }

    public void initAdvancedSearchActivity() {

        calendar = Calendar.getInstance();
        deviceUtil = new DeviceUtil();
        searchNow = findViewById(R.id.search);
        clear = findViewById(R.id.clear);
        dateFrom = findViewById(R.id.dateFrom);
        dateTo = findViewById(R.id.dateTo);
        drawerLayout = findViewById(R.id.navDrawer);
        validateNavigationDrawer();
        menu_button = findViewById(R.id.menue_button);
        // The activity is the click listener for the menu button and, further down, for search,
        // clear and the three date fields. onClick tells them apart by view id.
        menu_button.setOnClickListener(AdvancedSearchActivity.this);
        paymentDate = findViewById(R.id.paymnetDate);
        docNumber = findViewById(R.id.docNumber);
        invoiceNum = findViewById(R.id.invoiceNum);
        supplier = findViewById(R.id.supplier);
        paymentReciver = findViewById(R.id.paymentReciver);
        description = findViewById(R.id.description);
        docTypeSpinner = findViewById(R.id.docType);
        statusSpinner = findViewById(R.id.statusSpinner);
        currencySpinner = findViewById(R.id.currencySpinner);
        setChecked();

        fromDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthofyear, int dayofmonth) {

                // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                // unchanged. Year and day are stored as given.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthofyear);
                calendar.set(Calendar.DAY_OF_MONTH, dayofmonth);
                // Locale.US keeps digits and separators fixed whatever the device locale. The
                // output is two-digit month, day and year joined by slashes, and search sends this
                // text as is.
                String myFormat = "MM/dd/yy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                dateFrom.setText(dateFormat.format(calendar.getTime()));
            }
        };

        toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthofyear, int dayofmonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthofyear);
                calendar.set(Calendar.DAY_OF_MONTH, dayofmonth);
                String myFormat = "MM/dd/yy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                dateTo.setText(dateFormat.format(calendar.getTime()));
            }
        };


        paymentDato = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthofyear, int dayofmonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthofyear);
                calendar.set(Calendar.DAY_OF_MONTH, dayofmonth);
                String myFormat = "MM/dd/yy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                paymentDate.setText(dateFormat.format(calendar.getTime()));
            }
        };

        searchNow.setOnClickListener(this);
        clear.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        paymentDate.setOnClickListener(this);

        // When the expiry check reports true, no lookup is sent and the spinners never get
        // adapters. The inactive dialog sends the user to the login screen instead.
        if (!AppSharedMethod.isExpiryTimeEnd(this)) {
            getDocTypeSpinnerData();
            getInvoiceStatusSpinnerData();
            getCurrwncySpinnerData();
        } else {
            showInActiveDialog(this);
        }
        globals = (Globals) getApplicationContext();

        // The lookup callbacks are delivered only after this method returns, so these calls act on
        // spinners that have no adapter yet. The false argument asks for no selection animation.
        docTypeSpinner.setSelection (0, false);
        statusSpinner.setSelection(0, false);
        currencySpinner.setSelection(0, false);


        docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Row 0 is the placeholder that getDocTypeSpinnerData puts first, with id -1.
                // Picking it leaves the previous value in docType, which is why clearData nulls
                // the fields itself.
                if (position == 0) {
                    //Nothing
                } else {
                    LookUpIdType idType = docTypeAdapter.getItem(position);
                    docType = idType.getNameEn();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (position == 0) {
                    //Nothing
                } else {
                    LookUpIdType idType = currencyAdapter.getItem(position);
                    // Concatenating with an empty string turns the id into its decimal text; for
                    // example, id 2 becomes "2".
                    currencyType = idType.getId() + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (position == 0) {
                    //Nothing
                } else {
                    LookUpIdType idType = statusAdapter.getItem(position);
                    // Stored as the id's decimal text, the same form that currencyType uses.
                    starusType = Integer.toString(idType.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a dialog from dialog_inactive_time that cannot be dismissed by touching outside it.
     * Its confirm button is the only way out.
     */
    private void showInActiveDialog(Activity mActivity) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity, 0);
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_inactive_time, null);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        Button okButton = mView.findViewById(R.id.button_confirm);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from the
                // login screen cannot come back here. finish then ends this instance as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    private void clearData() {

       // Each date field is emptied only when its text differs from its label string. A field
       // still showing the label is left alone.
       if(!dateFrom.getText().toString().equals(getResources().getString(R.string.date_from))){
           dateFrom.setText("");
       }
        if(!dateTo.getText().toString().equals(getResources().getString(R.string.date_to))){
            dateTo.setText("");
        }
        if(!paymentDate.getText().toString().equals(getResources().getString(R.string.payment_date))){
            paymentDate.setText("");
        }
        docNumber.setText("");
        invoiceNum.setText("");
        supplier.setText("");
        paymentReciver.setText("");
        description.setText("");
        docTypeSpinner.setSelection(0);
        statusSpinner.setSelection(0);
        currencySpinner.setSelection(0);
        // The placeholder row's listener branch keeps the last pick, so the picks are dropped here.
        docType = currencyType = starusType = null;
    }

    /**
     * Requests the currency list, then fills currencySpinner with a placeholder row followed by
     * the returned rows in the order the server sent them.
     */
    public void getCurrwncySpinnerData() {
        showWaiteDialog();
        // The access token stored in shared preferences is prefixed with "Bearer " for the getType
        // call. The other two lookup methods build the token the same way.
        String token = "Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this);

        Callback<LookUpTypeIdResponse> callback = new Callback<LookUpTypeIdResponse>() {
            @Override
            public void onResponse(Call<LookUpTypeIdResponse> call, Response<LookUpTypeIdResponse> response) {
                Log.d(TAG, "getCurrwncySpinnerData:onResponse: " + response.message());
                // The dialog is dismissed before the body check, so it also closes when the reply
                // has no body.
                hideWaiteDialog();
                LookUpIdType idType = new LookUpIdType();
                // Id -1 marks the placeholder row. The listeners skip it by position 0, not by
                // this id.
                idType.setId(-1);
                idType.setNameEn(getResources().getString(R.string.select_currency));
                LookUpTypeIdResponse lookupResponse = response.body();
                // error responses carry no body
                if (lookupResponse == null) {
                    return;
                }
                List<LookUpIdType> data = new ArrayList<>();
                data.add(0, idType);
                data.addAll(lookupResponse.getLookUpIdType());

                // The array passed to toArray is one slot shorter than data, so toArray allocates
                // a new array that holds the placeholder plus every returned row. For example, 3
                // currencies give 4 rows.
                currencyAdapter = new lookupSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, data.toArray(new LookUpIdType[lookupResponse.getLookUpIdType().size()]));
                currencySpinner.setAdapter(currencyAdapter);
            }

            @Override
            public void onFailure(Call<LookUpTypeIdResponse> call, Throwable t) {
                Log.d(TAG, "getCurrwncySpinnerData:onFailure: " + t.toString());
                hideWaiteDialog();
                t.printStackTrace();
                // Connection and timeout failures, thrown directly or wrapped one level as the
                // cause, get a toast. Any other failure is only logged, and the spinner stays
                // without an adapter.
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        };
        // lookup type 4: currencies
        RetrofitClient.getInstance().getApi().getType(token, 4, 50, 0).enqueue(callback);
    }

    /**
     * Same flow as the currency lookup, for lookup type 6. The result fills statusSpinner, whose
     * listener reads rows from statusAdapter.
     */
    public void getInvoiceStatusSpinnerData() {
        showWaiteDialog();
        String token = "Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this);

        Callback<LookUpTypeIdResponse> callback = new Callback<LookUpTypeIdResponse>() {
            @Override
            public void onResponse(Call<LookUpTypeIdResponse> call, Response<LookUpTypeIdResponse> response) {
                Log.d(TAG, "getInvoiceStatusSpinnerData:onResponse: " + response.message());
                hideWaiteDialog();
                LookUpIdType idType = new LookUpIdType();
                idType.setId(-1);
                idType.setNameEn(getResources().getString(R.string.select_invoice_status));
                LookUpTypeIdResponse lookupResponse = response.body();
                // error responses carry no body
                if (lookupResponse == null) {
                    return;
                }
                List<LookUpIdType> data = new ArrayList<>();
                data.add(0, idType);
                data.addAll(lookupResponse.getLookUpIdType());

                // Replacing statusAdapter here keeps it matched to what statusSpinner shows. The
                // listener's getItem(position) depends on that match.
                statusAdapter = new lookupSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, data.toArray(new LookUpIdType[lookupResponse.getLookUpIdType().size()]));
                statusSpinner.setAdapter(statusAdapter);
            }

            @Override
            public void onFailure(Call<LookUpTypeIdResponse> call, Throwable t) {
                Log.d(TAG, "getInvoiceStatusSpinnerData:onFailure: " + t.toString());
                hideWaiteDialog();
                t.printStackTrace();
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        };
        // lookup type 6: invoice statuses
        RetrofitClient.getInstance().getApi().getType(token, 6, 50, 0).enqueue(callback);
    }

    /**
     * Same flow for lookup type 3. The result fills docTypeSpinner, whose listener stores the
     * English name of the row instead of its id.
     */
    public void getDocTypeSpinnerData() {
        showWaiteDialog();
        String token = "Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this);

        Callback<LookUpTypeIdResponse> callback = new Callback<LookUpTypeIdResponse>() {
            @Override
            public void onResponse(Call<LookUpTypeIdResponse> call, Response<LookUpTypeIdResponse> response) {
                Log.d(TAG, "getDocTypeSpinnerData:onResponse: " + response.message());
                hideWaiteDialog();
                LookUpIdType idType = new LookUpIdType();
                idType.setId(-1);
                idType.setNameEn(getResources().getString(R.string.select_doc_type));
                LookUpTypeIdResponse lookupResponse = response.body();
                // error responses carry no body
                if (lookupResponse == null) {
                    return;
                }
                List<LookUpIdType> data = new ArrayList<>();
                data.add(0, idType);
                data.addAll(lookupResponse.getLookUpIdType());

                docTypeAdapter = new lookupSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, data.toArray(new LookUpIdType[lookupResponse.getLookUpIdType().size()]));
                docTypeSpinner.setAdapter(docTypeAdapter);
            }

            @Override
            public void onFailure(Call<LookUpTypeIdResponse> call, Throwable t) {
                Log.d(TAG, "getDocTypeSpinnerData:onFailure: " + t.toString());
                hideWaiteDialog();
                t.printStackTrace();
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        };
        // lookup type 3: document types
        RetrofitClient.getInstance().getApi().getType(token, 3, 50, 0).enqueue(callback);
    }


    /**
     * Locks the orientation by device class: landscape when DeviceUtil.isTablet returns true,
     * portrait otherwise.
     */
    public void setLayout() {

        if (deviceUtil.isTablet(getApplicationContext())) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. Each date case opens a DialogTheme picker seeded from the shared
        // calendar's year, month and day, paired with that field's listener.
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
            case R.id.clear:
                clearData();
                break;
            case R.id.dateFrom:
                new DatePickerDialog(this, R.style.DialogTheme, fromDate, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.dateTo:
                new DatePickerDialog(this, R.style.DialogTheme, toDate, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.menue_button:
                // Toggles the start-side drawer. The same icon is set in both branches.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                    menu_button.setImageResource(R.mipmap.menue_icon);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    menu_button.setImageResource(R.mipmap.menue_icon);
                }
                break;
            case R.id.paymnetDate:
                new DatePickerDialog(this, R.style.DialogTheme, paymentDato, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

        }
    }

    /**
     * Closes the start drawer if it is open. The null check lets this run even when the navDrawer
     * view is not found.
     */
    private void validateNavigationDrawer() {

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the drawer check, so coming back to this screen from another one shows it with
        // the drawer closed.
        validateNavigationDrawer();
    }
    /**
     * Creates one dialog bound to this activity on first use and shows it again on later calls.
     */
    private void showWaiteDialog() {

        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.showDialog();
    }
    public void search() {
        // Unpicked spinners send null, as their placeholder rows never set a value.
        Intent intent = new Intent(this, InvoiceListActivitySearch.class);
        // The field texts are sent as shown, in the MM/dd/yy form when a date was picked. docType,
        // currencyType and starusType come from the spinner listeners.
        intent.putExtra("dateFrom", dateFrom.getText().toString());
        intent.putExtra("dateTo", dateTo.getText().toString());
        intent.putExtra("docType", docType);
        intent.putExtra("docNumber", docNumber.getText().toString());
        intent.putExtra("invoiceNumber", invoiceNum.getText().toString());
        intent.putExtra("supplier", supplier.getText().toString());
        intent.putExtra("currency", currencyType);
        intent.putExtra("status", starusType);
        startActivity(intent);
    }

    /**
     * Does nothing if no lookup has ever shown the dialog.
     */
    private void hideWaiteDialog() {

        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }

    public void setChecked() {

    }
    /**
     * Passes the new base context through AppLocalization.wrap with AppConstants.EN before it is
     * attached, so later getString and getResources calls here go through the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }
}
