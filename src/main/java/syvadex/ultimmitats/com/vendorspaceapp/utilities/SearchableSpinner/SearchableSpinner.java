package syvadex.ultimmitats.com.vendorspaceapp.utilities.SearchableSpinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

import syvadex.ultimmitats.com.vendorspaceapp.R;

/**
 * A spinner whose pick opens a dialog in place of the dropdown: the title, a box that filters the
 * items by their text as one types, the items, and a button that closes it. Picking an item
 * selects it in the spinner, which fires the spinner's OnItemSelectedListener as a normal pick.
 */
public class SearchableSpinner extends AppCompatSpinner {

    private String mTitle;
    private String mPositiveButtonText;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPositiveButton(String text) {
        mPositiveButtonText = text;
    }

    @Override
    public boolean performClick() {
        // The dialog lists the spinner adapter's items in their order. A filtered position is
        // mapped back through this list to the item's position in the spinner.
        SpinnerAdapter adapter = getAdapter();
        final List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        final ArrayAdapter<Object> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.searchable_list_dialog, null);
        ListView listView = dialogView.findViewById(R.id.listItems);
        listView.setAdapter(listAdapter);
        EditText searchBox = dialogView.findViewById(R.id.searchBox);

        // A button without a listener closes the dialog and leaves the selection as it was.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(mTitle)
                .setView(dialogView)
                .setPositiveButton(mPositiveButtonText, null)
                .create();

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(items.indexOf(listAdapter.getItem(position)));
                dialog.dismiss();
            }
        });

        dialog.show();
        return true;
    }
}
