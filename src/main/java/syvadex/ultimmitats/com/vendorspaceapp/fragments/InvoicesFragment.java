/*
 * Shows the signed-in user's invoices in a paged RecyclerView, fetching pages from a Retrofit API
 * with a bearer token and user id read from shared preferences. onResume and pull-to-refresh reset
 * currentPageIndex to 1 and replace the adapter data, while scrolling to the end appends the next
 * page, with isLoading and isLastPage deciding whether another request may start. The keyboard
 * search action filters only the invoices of the most recent page response locally, unless the
 * session expiry check has ended, in which case a dialog sends the user to LoginActivity. When the
 * view is created it also asks the server for a minimum app version and shows a non-cancelable
 * dialog pointing to the store page if the installed version is lower. Tapped invoices go to the
 * host activity, which must implement OnItemSelectedListener.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.LoginActivity;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.PaginationAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.Api;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetMinVersionRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceListResponse;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DeviceUtil;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.PaginationAdapterCallback;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.BuildConfig;

public class InvoicesFragment extends Fragment implements PaginationAdapterCallback {

    private static final String TAG = "InvoicesFragment";
    private int previousTotalItemCount = 0;
    /**
     * Set only in onAttach(Context) when the context is an Activity; preference reads, string
     * lookups and every dialog here go through it.
     */
    private Activity mActivity;
    private boolean isSearchRequest;
    int count = 0;
    int size = 0;
    /**
     * True from the moment a page request is enqueued until its response or failure arrives; the
     * scroll listener starts no new page while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set by the page arithmetic in loadCurrentPage and by performSearch; while true, scrolling to
     * the end loads nothing more.
     */
    private boolean isLastPage = false;
    /**
     * One-based page number sent to the server; incremented after each page that is not the last,
     * and reset to 1 on the last page, on refresh, on resume and on search.
     */
    private int currentPageIndex = 1;

    /**
     * Holds only the invoices of the latest successful page response, not everything appended, and
     * is null when that response had no invoice data; the local search filters this list.
     */
    private ArrayList<Invoice> results;
    private WaitingDialog mWaitingDialog;
    private SwipeRefreshLayout mInvoiceSwipeRefreshLayout;
    View rootView;
    public ImageView invoiceImage;

    RecyclerView invoiceRecyclerView;
    EditText mSearchEditText;
    private Api invoiceService;
    PaginationAdapter mInvoiceItemAdapter;
    ProgressBar progressBar;

    LinearLayoutManager linearLayoutManager;
    public Globals globals;
    public DeviceUtil deviceUtil;


    /**
     * Assigned in onAttach(Activity); item clicks in the list are forwarded to it.
     */
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(Invoice invoice);
    }

    /**
     * The hosting activity must implement OnItemSelectedListener, otherwise attaching throws
     * ClassCastException and the fragment cannot be shown.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " ");
        }
    }

    /**
     * If the context is not an Activity, mActivity stays null and every later call that passes it
     * would receive null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Runs before onCreateView, where initFragment takes the Api from RetrofitClient, so a base
     * URL stored in preferences is switched in before that Api is obtained; an empty stored value
     * leaves the client as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String baseUrl = AppSharedMethod.getStringFromSharedPreferences(AppConstants.BASE_URL,
                mActivity);
        if (!baseUrl.isEmpty()) {
            RetrofitClient.changeApiBaseUrl(baseUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.invoices_fragment, container, false);
        // initFragment must run first: it needs rootView and creates invoiceService, which
        // sendGetMinAppVersionToUpdate uses right after.
        initFragment();
        sendGetMinAppVersionToUpdate();
        return rootView;
    }

    /**
     * Finds the views, builds the vertical layout manager and adapter, and installs the scroll,
     * search and refresh listeners; the application object must be a Globals instance or the cast
     * throws ClassCastException.
     */
    public void initFragment() {
        invoiceRecyclerView = rootView.findViewById(R.id.invoice_list);
        mInvoiceSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh_invoice);
        progressBar = rootView.findViewById(R.id.main_progress);
        invoiceService = RetrofitClient.getInstance().getApi();

        globals = (Globals) getContext().getApplicationContext();
        deviceUtil = new DeviceUtil();

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        invoiceRecyclerView.setLayoutManager(linearLayoutManager);
        invoiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The click callback only gives a position, so the invoice is looked up in the adapter's
        // current data before being passed to the host activity.
        mInvoiceItemAdapter = new PaginationAdapter(getContext(),
                new ItemOnClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        listener.onItemSelected(mInvoiceItemAdapter.getItem(position));
                    }
                });
        invoiceRecyclerView.setAdapter(mInvoiceItemAdapter);

        invoiceImage = rootView.findViewById(R.id.invoiceImage);
        mSearchEditText = rootView.findViewById(R.id.search);
        // The scroll listener is what drives loading pages beyond the first.
        invoiceRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard search action or a hardware Enter key-down;
                // returning true consumes the event, any other action returns false so default
                // handling continues.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The session expiry check comes first; once it reports the end, no search
                    // happens and the inactivity dialog is shown instead.
                    if (!AppSharedMethod.isExpiryTimeEnd(mActivity)) {
                        if (!mSearchEditText.getText().toString().isEmpty()) {
                            isSearchRequest = true;
                            // Resetting the page makes the next server load start from page 1.
                            currentPageIndex = 1;
                            // The filter works on the already loaded results in memory and sends
                            // no request.
                            sendFilterInvoiceList(mSearchEditText.getText().toString());
                        } else {
                            Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(), mActivity.getString(R.string
                                    .msg_invoice_cant_empty), Toast.LENGTH_LONG).show();
                        }
                        hideKeyBoard();
                    } else {
                        showInActiveDialog(mActivity);
                    }
                    return true;
                }
                return false;
            }
        });

        mInvoiceSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads page 1 with no search text and replaces whatever the
                // adapter showed.
                isSearchRequest = false;
                currentPageIndex = 1;
                loadCurrentPage("", true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list stays hidden until the response or failure callback makes it visible again;
        // because every resume reloads page 1 with replace, pages appended earlier are dropped
        // after returning to this screen.
        invoiceRecyclerView.setVisibility(View.INVISIBLE);
        Log.d(TAG, "InvoiceFragment:onResume:called");
        currentPageIndex = 1;
        isSearchRequest = false;
        loadCurrentPage("", true);
    }

    /**
     * Loads the page currentPageIndex points to. A refresh request replaces the adapter data;
     * otherwise the page is appended.
     */
    private void loadCurrentPage(String searchBy, final boolean isRefreshRequest) {
        showWaiteDialog();
        // The parsed id is only logged; Integer.valueOf throws NumberFormatException if the stored
        // value is not a decimal integer, before any request is made.
        int userId = Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID, mActivity));
        Log.d(TAG, "loadCurrentPage:userId: " + userId);

        // Set before enqueueing so scroll events during the request do not ask for the same page
        // again.
        isLoading = true;
        callInvoicesList(searchBy).enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                isLoading = false;
                hideWaiteDialog();
                invoiceRecyclerView.setVisibility(View.VISIBLE);
                Log.d(TAG, "loadCurrentPage:onResponse: " + response.message());
                // Stops the pull-to-refresh spinner whether or not the response succeeded.
                mInvoiceSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // Clearing the field here means later scroll loads send an empty search
                    // string.
                    mSearchEditText.setText("");
                    InvoiceListResponse invoiceListResponse = response.body();
                    // A failed status is matched case-insensitively; its error text is shown and
                    // neither the page index nor the adapter changes.
                    if (invoiceListResponse.getStatus().equalsIgnoreCase(AppConstants.REQUEST_STATUS_FAILED)) {
                        Toast.makeText(Globals.getInstance
                                ().getApplicationContext(), invoiceListResponse.getRequestError(), Toast
                                .LENGTH_LONG).show();
                    } else {
                        // Pages of 20; no invoice beyond this page, or no invoice data, means this
                        // was the last one
                        int totalRound = invoiceListResponse.getInvoiceData() == null ? 0
                                : (invoiceListResponse.getInvoiceData().getCount() - 1) / (currentPageIndex * AppConstants.INVOICE_LIST_PAGE_SIZE);
                        Log.d(TAG, "loadCurrentPage:onResponse:totalRound: " + totalRound);
                        // Example with count 45: page 1 gives 44/20=2, so go to page 2. Page 2
                        // gives 44/40=1, so go to page 3. Page 3 gives 44/60=0, so it is the last
                        // page and the index resets to 1. A count of 40 ends at page 2 (39/40=0).
                        if (totalRound == 0) {
                            currentPageIndex = 1;
                            isLastPage = true;
                        } else {
                            currentPageIndex++;
                            isLastPage = false;
                        }
                        // Replaces results with this page only, or null when there is no invoice
                        // data.
                        results = fetchResults(response);
                        if (results == null || results.size() == 0) {
                            // An empty or missing page still goes to validateAdapterData below,
                            // which on a refresh clears the adapter and on an append keeps the
                            // current items.
                            invoiceImage.setVisibility(View.GONE);
                            Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(), "There is no invoices", Toast.LENGTH_LONG).show();
                        }
                        validateAdapterData(results, isRefreshRequest);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                // Page index and isLastPage are left as they were, so the next scroll to the end
                // asks for the same page again.
                Log.d(TAG, "loadCurrentPage:onFailure: " + t.toString());
                isLoading = false;
                t.printStackTrace();
                hideWaiteDialog();
                invoiceRecyclerView.setVisibility(View.VISIBLE);
                mInvoiceSwipeRefreshLayout.setRefreshing(false);
                // Connection and timeout errors are matched on the throwable or its cause, while an
                // unknown host is matched on the throwable itself. Strings come from the activity,
                // as the fragment may have been detached meanwhile.
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(Globals.getInstance
                            ().getApplicationContext(), mActivity.getString(R.string.msg_connect_app_to_server), Toast
                            .LENGTH_LONG).show();
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(),
                            mActivity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                } else if (t instanceof UnknownHostException) {
                    Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(),
                            mActivity.getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(),
                            mActivity.getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * On refresh the new page is handed to the adapter directly, even if null. On append, a new
     * list is built from the adapter's current items plus the page, e.g. 20 shown and 20 received
     * gives 40, and that list is passed to updateData.
     */
    private void validateAdapterData(List<Invoice> results, final boolean isRefreshRequest) {
        List<Invoice> invoiceList = new ArrayList<>();
        if (isRefreshRequest) {
            mInvoiceItemAdapter.updateData(results);
        } else {
            invoiceList.addAll(mInvoiceItemAdapter.getInvoiceList());
            if (results != null) {
                invoiceList.addAll(results);
            }
            mInvoiceItemAdapter.updateData(invoiceList);
        }
    }

    /**
     * Expects a non-null body; returns the invoices inside the invoice data, or null when the
     * response carries no invoice data.
     */
    private ArrayList<Invoice> fetchResults(Response<InvoiceListResponse> response) {
        InvoiceListResponse invoiceListResponse = response.body();
        if (invoiceListResponse.getInvoiceData() != null) {
            return invoiceListResponse.getInvoiceData().getInvoices();
        }
        return null;
    }

    /**
     * Decides when the next page is needed from the positions the layout manager reports after
     * each scroll.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                // Loads when the last visible position reaches the item count, at least one item
                // is laid out, and a full page exists. Example: 20 items, first visible 12, 8
                // visible gives 20 >= 20, so page currentPageIndex is fetched; a first page
                // shorter than INVOICE_LIST_PAGE_SIZE never triggers a load.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= AppConstants.INVOICE_LIST_PAGE_SIZE) {
                    Log.d(TAG, "recyclerViewOnScrollListener:onScrolled:currentPageIndex: " +
                            currentPageIndex);
                    // Whatever is in the search field is sent as the search filter, and the page
                    // is appended rather than replacing the list.
                    loadCurrentPage(mSearchEditText.getText().toString(), false);
                }
            }
        }
    };

    @Override
    public void retryPageLoad() {

    }

    private void sendGetMinAppVersionToUpdate() {

        // Only a successful response with a non-null value can lead to the update dialog; a
        // failure shows nothing.
        invoiceService.getMinAppVersionToUpdate().enqueue(new Callback<GetMinVersionRequest>() {
            @Override
            public void onResponse(Call<GetMinVersionRequest> call, Response<GetMinVersionRequest> response) {

                if (response.isSuccessful()) {
                    GetMinVersionRequest getMinVersionRequest = response.body();
                    String uVersion = getMinVersionRequest.getValue();
                    if (uVersion != null) {
                        // Installed app version against the minimum the server requires
                        Double minAVersion = Double.valueOf(BuildConfig.VERSION_NAME);
                        Double latestAVersion = Double.valueOf(uVersion);
                        if (minAVersion < latestAVersion) {
                            showForceUpdateDialog(mActivity.getString(R.string.msg_update_available));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMinVersionRequest> call, Throwable t) {

            }
        });
    }

    /**
     * The dialog can be closed neither by touching outside nor by going back, and the confirm
     * button opens the store page without dismissing it, so it stays up whenever the user comes
     * back.
     */
    private void showForceUpdateDialog(String message) {

        // A theme id of 0 lets the builder use the default alert dialog theme of the activity.
        AlertDialog.Builder ad = new AlertDialog.Builder(mActivity, 0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_failed_message, null);
        ad.setView(view);
        final AlertDialog dialog = ad.create();
        Button mBtnConfirm = view.findViewById(R.id.button_confirm);
        TextView mTextViewContent = view.findViewById(R.id.textView_alert_content);
        mTextViewContent.setText(message);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSharedMethod.openStoreDetailPage(mActivity);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // getWindow can be null before the dialog is shown, hence the check before setting the
            // background.
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }
        dialog.show();
    }

    /**
     * The page size here is the one the page arithmetic and the scroll threshold use.
     */
    private Call<InvoiceListResponse> callInvoicesList(String searchBy) {

        // The token and user id are read from preferences each time a call is built, and
        // currentPageIndex is read here, so the page fetched is the one current at enqueue time,
        // not at response time.
        String accessToken = AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, mActivity);
        String header = "Bearer " + accessToken;
        return invoiceService.getUserInvoices(AppSharedMethod.getDevice(),
                header,
                Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID,
                        mActivity)),
                AppConstants.INVOICE_LIST_PAGE_SIZE,
                currentPageIndex,
                searchBy);
    }

    /**
     * Builds an advanced search on the invoice number alone, with every other filter empty, asking
     * for up to 500 results on page 1.
     */
    private Call<InvoiceListResponse> callInvoicesListSearch(String invoiceNo) {
        String accessToken = AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, mActivity);
        String header = "Bearer " + accessToken;
        Log.d(TAG, "callInvoicesListSearch: UserID: " + Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID,
                mActivity)) + " InvoiceNo: " + invoiceNo);
        return invoiceService.advanceInvoicesSearch(AppSharedMethod.getDevice(),
                header,
                Integer.valueOf(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID,
                        mActivity)),
                AppConstants.ACCEPT_CONTENT_APPLICATION_JSON,
                invoiceNo,
                "", "", "", "", "", "", "",
                500, 1);
    }

    /**
     * On success it stores the found invoices in globals.invoices, calls notifyDataSetChanged on
     * the adapter without passing them to it, and sets isLastPage so scrolling requests no further
     * pages.
     */
    private void performSearch() {
        showWaiteDialog();
        Log.d(TAG, "performSearch:searchBy: " + mSearchEditText.getText().toString());
        callInvoicesListSearch(mSearchEditText.getText().toString()).enqueue(new Callback<InvoiceListResponse>() {

            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                Log.d(TAG, "performSearch:onResponse: " + response.toString());
                hideWaiteDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "performSearch:onResponse: " + new Gson().toJson(response.body()));
                    ArrayList<Invoice> results = fetchResults(response);
                    InvoiceListResponse invoiceListResponse = response.body();
                    Log.d(TAG, "performSearch:onResponse:invoiceListResponse: " + new Gson().toJson(invoiceListResponse));
                    // This status check is case-sensitive and needs invoice data with a count of
                    // zero before showing the no-result message.
                    if (invoiceListResponse.getStatus().equals(AppConstants.REQUEST_STATUS_SUCCESS) && invoiceListResponse.getInvoiceData() != null && invoiceListResponse.getInvoiceData().getCount() == 0) {
                        Toast.makeText(Globals.getInstance
                                ().getApplicationContext(), "No Result Found", Toast
                                .LENGTH_LONG).show();
                    }
                    invoiceImage.setVisibility(View.GONE);
                    // With no invoice data the list is hidden; in both branches the progress bar
                    // is removed.
                    if (results == null) {
                        invoiceRecyclerView.setVisibility(View.INVISIBLE);
                        Toast.makeText(Globals.getInstance
                                ().getApplicationContext(), "No Result Found", Toast
                                .LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        invoiceRecyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        mInvoiceItemAdapter.notifyDataSetChanged();
                        globals.invoices = results;
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                Log.d(TAG, "performSearch:onFailure: " + t.toString());
                hideWaiteDialog();
                t.printStackTrace();
                // Only connection and timeout errors show a message here; any other failure is
                // just logged.
                if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                    Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(),
                            mActivity.getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(Globals.getInstance
                                    ().getApplicationContext(),
                            mActivity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Touching outside does not close the
     * dialog, but setCancelable is not called, so the back key still can.
     */
    private void showInActiveDialog(final Activity mActivity) {
        AlertDialog.Builder ad = new AlertDialog.Builder(mActivity, 0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_inactive_time, null);
        ad.setView(view);
        final AlertDialog dialog = ad.create();
        Button mBtnConfirm = view.findViewById(R.id.button_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts LoginActivity in a fresh task and removes the
                // current back stack, so back does not return here after logging out.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The waiting dialog is created once, on first use, and then reused for every request.
     */
    private void showWaiteDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(mActivity);
        }
        mWaitingDialog.showDialog();
    }

    private void hideWaiteDialog() {
        // Nothing to dismiss if no request has shown the dialog yet.
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {
    }

    /**
     * Matches the keyword case-insensitively as a substring of invoice number, supplier name or
     * supplier id, e.g. "ab" matches "INV-AB1"; the first matching field adds the invoice. The
     * HashSet drops invoices equal by equals, and the filtered list follows the set's iteration
     * order rather than the page's order. With no results loaded the list ends empty and the
     * adapter is cleared.
     */
    private void sendFilterInvoiceList(String keyword) {

        HashSet<Invoice> invoiceHashSet = new HashSet<>();
        ArrayList<Invoice> mFilteredInvoicesArrayList;
        if (results != null) {
            for (Invoice invoice : results) {

                if (invoice.getInvoiceNum().toLowerCase().contains(keyword.toLowerCase())) {
                    invoiceHashSet.add(invoice);
                } else if (invoice.getSupplierName().toLowerCase().contains(keyword.toLowerCase())) {
                    invoiceHashSet.add(invoice);
                } else if (invoice.getSupplierID().toLowerCase().contains(keyword.toLowerCase())) {
                    invoiceHashSet.add(invoice);
                }
            }
        }
        mFilteredInvoicesArrayList = new ArrayList<>();
        mFilteredInvoicesArrayList.addAll(invoiceHashSet);
        Log.d(TAG, "sendFilterInvoiceList:mFilteredInvoicesArrayList: " + mFilteredInvoicesArrayList.size());
        mInvoiceItemAdapter.updateData(mFilteredInvoicesArrayList);
        // globals.invoices is kept in step with what the adapter now shows.
        globals.invoices = mFilteredInvoicesArrayList;
        if (mFilteredInvoicesArrayList.size() == 0) {
            Toast.makeText(Globals.getInstance
                    ().getApplicationContext(), mActivity.getString(R.string.msg_no_result_found), Toast
                    .LENGTH_LONG).show();
        }
    }

    /**
     * Uses the window token of whichever view has focus; when no view has focus the keyboard is
     * left as it is.
     */
    private void hideKeyBoard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
