package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.fragments.InvoiceDetailsFragment;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;

/**
 * Hosts InvoiceDetailsFragment for one invoice, with the drawer. The invoice id comes from the
 * "invoice" extra (list and search), else from a notification's record id, else from the
 * "ivoiceID" the invoice list stores in the default preferences.
 */
public class InvoiceDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private ImageButton menu_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        drawerLayout = findViewById(R.id.navDrawer);
        menu_button = findViewById(R.id.menue_button);
        menu_button.setOnClickListener(this);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt(InvoiceDetailsFragment.ARG_INVOICE_ID, getInvoiceId());
            InvoiceDetailsFragment fragment = new InvoiceDetailsFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_invoice_details, fragment).commit();
        }
    }

    private int getInvoiceId() {
        Invoice invoice = (Invoice) getIntent().getSerializableExtra("invoice");
        if (invoice != null) {
            return invoice.getId();
        }
        // The messaging service puts the record id as an int.
        if (getIntent().hasExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID)) {
            return getIntent().getIntExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, 0);
        }
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("ivoiceID", 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menue_button) {
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
                menu_button.setImageResource(R.mipmap.menue_icon);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }
}
