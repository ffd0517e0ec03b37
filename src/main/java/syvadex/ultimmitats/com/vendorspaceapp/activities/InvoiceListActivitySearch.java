/*
 * Shows the results of an advanced invoice search as a paged, scrolling list. The filter values
 * arrive as Intent extras in onCreate and are kept in fields, and every request built by
 * callInvoicesList sends them along with the stored access token and user id. loadFirstPage fills
 * the adapter. After that, the scroll listener raises currentPage and calls loadNextPage, which
 * puts the adapter's existing items in front of each new batch and hands the combined list back.
 * isLoading, isLastPage, currentPage and TOTAL_PAGES are shared between the network callbacks and
 * the scroll listener, which reads them to decide whether to ask for more. Tapping or
 * long-pressing a row opens the invoice detail screen, and the menu button toggles the navigation
 * drawer.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.PaginationAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.Api;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceListResponse;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.PaginationAdapterCallback;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.PaginationScrollListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.RecyclerViewClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.RecyclerViewTouchListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class InvoiceListActivitySearch extends AppCompatActivity implements PaginationAdapterCallback, View.OnClickListener {

    /**
     * Page index starting at zero; the request adds one, so the first call asks the server for
     * page 1.
     */
    private static final int PAGE_START = 0;
    private String dateFrom, dateTo, docType, docNumber, invoiceNumber , supplier , currency , status;

    private DrawerLayout drawerLayout;
    private ImageButton menu_button;

    private PaginationAdapter paginationAdapter;
    private Api invoiceService;
    private ProgressBar listProgressBar;


    /**
     * Set when a next-page load is scheduled and cleared in both loadNextPage callbacks, so the
     * scroll listener does not queue a second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Becomes true only when a next-page request gets HTTP 400; nothing in this class sets it back
     * to false.
     */
    private boolean isLastPage = false;


    private int currentPage = PAGE_START;

    /**
     * Fractional page count that fetchResults sets from the server's total count divided by ten;
     * the scroll listener reads it through getTotalPageCount.
     */
    private float TOTAL_PAGES = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_search_list);
        // The filters are read before init because init fires the first request, which uses them.
        readIntentParameters(getIntent());
        init();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }

    public void init() {
        RecyclerView rv = findViewById(R.id.filteredInvoices);
        listProgressBar = findViewById(R.id.listProgress);
        TextView emptyText = findViewById(R.id.emptyText);
        // The empty-state text is hidden here, and nothing in this class shows it again.
        emptyText.setVisibility(View.GONE);
        drawerLayout = findViewById(R.id.navDrawer);
        menu_button = findViewById(R.id.menue_button);
        menu_button.setOnClickListener(this);
        invoiceService = RetrofitClient.getInstance().getApi();
        paginationAdapter = new PaginationAdapter(this, new ItemOnClickListener() {
            @Override
            public void onItemClickListener(int position) {


            }
        });
        rv.setAdapter(paginationAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // Starts the first request as soon as the adapter is attached; its result arrives later
        // through the callback.
        loadFirstPage();
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadFPage() {
                // Resetting to PAGE_START makes the reload ask for page 1 again, and loadFirstPage
                // replaces the adapter's data instead of adding to it.
                currentPage = PAGE_START;
                loadFirstPage();
            }

            @Override
            protected void loadMoreItems() {
                // isLoading is raised and the page advanced before the one-second delay, so scroll
                // events during the wait see a load in progress; if the load fails, loadNextPage
                // steps currentPage back.
                isLoading = true;
                currentPage += 1;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public float getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        rv.addOnItemTouchListener(new RecyclerViewTouchListener(getBaseContext(), rv, new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Rows for which getItem returns null are ignored.
                if (paginationAdapter.getItem(position) != null) {
                    Invoice invoice = paginationAdapter.getItem(position);
                    openInvoiceDeatilsActivity(invoice);

                }

            }

            @Override
            public void onLongClick(View v, int position) {
                // A long press opens the same detail screen as a tap.
                if (!Integer.toString(paginationAdapter.getItem(position).getId()).matches("")) {

                    Invoice invoice = paginationAdapter.getItem(position);
                    openInvoiceDeatilsActivity(invoice);
                }

            }
        }));

    }

    @Override
    public void retryPageLoad() {
        // A retry sends the request again for the current page, which loadMoreItems has already
        // advanced.
        loadNextPage();
    }

    private void loadFirstPage() {

        callInvoicesList().enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                ArrayList<Invoice> results = fetchResults(response);
                // A null result (no body or no invoice data) leaves the progress bar showing and
                // the list unchanged.
                if (results != null) {
                    listProgressBar.setVisibility(View.GONE);
                    paginationAdapter.updateData(results);

                }

            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                // Any transport failure hides the progress bar and shows a general network error;
                // currentPage is left as it is.
                t.printStackTrace();
                listProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns null when the body or its invoice data is missing; otherwise it updates TOTAL_PAGES
     * as a side effect and returns the invoices.
     */
    private ArrayList<Invoice> fetchResults(Response<InvoiceListResponse> response) {
        InvoiceListResponse invoiceList = response.body();

        if (invoiceList == null || invoiceList.getInvoiceData() == null)
            return null;

        // Example: a count of 45 gives 4.5, and a count of 0 gives 0.
        TOTAL_PAGES = invoiceList.getInvoiceData().getCount() / 10.0f;
        return invoiceList.getInvoiceData().getInvoices();

    }

    private void loadNextPage() {

        callInvoicesList().enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {

                // Cleared first so that every response, whether it succeeds or not, lets the
                // scroll listener request again.
                isLoading = false;
                if (!response.isSuccessful()) {

                    // Only 400 marks the end of the list; other error codes return without any
                    // state change, and currentPage stays advanced.
                    if (response.code() == 400) {
                        isLastPage = true;
                    }

                    return;
                }
                ArrayList<Invoice> results = fetchResults(response);
                if (results != null) {
                    // The adapter's current items are inserted at index 0, so the new batch
                    // follows them and updateData receives the whole list.
                    results.addAll(0, paginationAdapter.getInvoiceList());
                    paginationAdapter.updateData(results);
                }

            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                t.printStackTrace();
                isLoading = false;
                // Stepping back undoes the increment from loadMoreItems, so the next attempt asks
                // for the same page.
                currentPage -= 1;
            }
        });
    }

    private Call<InvoiceListResponse> callInvoicesList() {
        // Builds the search call for page currentPage + 1, with 500 passed as the page-size
        // argument. The user id is read from shared preferences as a string and must parse as an
        // int, or parseInt throws. The token is sent with a Bearer prefix, and null filter fields
        // are passed as they are.
        return invoiceService.advanceInvoicesSearch(AppSharedMethod.getDevice(),
                "Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, this),
                Integer.parseInt(AppSharedMethod.getStringFromSharedPreferences(AppConstants.EXTRA_USER_ID, this)),
                AppConstants.ACCEPT_CONTENT_APPLICATION_JSON,
                invoiceNumber,
                dateFrom,
                dateTo,
                docType,
                docNumber,
                supplier,
                currency,
                status,
                500,
                currentPage + 1);

    }

    private void readIntentParameters(Intent intent) {

        // getStringExtra gives null for any extra the caller did not put.
        dateFrom = intent.getStringExtra("dateFrom");
        dateTo = intent.getStringExtra("dateTo");
        docType = intent.getStringExtra("docType");
        docNumber = intent.getStringExtra("docNumber");
        invoiceNumber = intent.getStringExtra("invoiceNumber");
        supplier = intent.getStringExtra("supplier");
        currency = intent.getStringExtra("currency");
        status = intent.getStringExtra("status");
    }

    private void openInvoiceDeatilsActivity(Invoice invoice) {
        Intent i = new Intent(this, InvoiceDetailActivity.class);
        // The invoice goes in as an extra, so its class must be Parcelable or Serializable for
        // putExtra to accept it.
        i.putExtra("invoice", invoice);
        startActivity(i);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menue_button) {
            // Opens the drawer from the start edge if it is closed, otherwise closes it; the
            // button gets the same icon in both branches.
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            }
        }
    }

}
