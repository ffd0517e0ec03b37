/*
 * Keeps mutable state for the whole process. The Application subclass records itself in a static
 * field in onCreate, and any screen reaches the current invoice, invoice lists, attachments,
 * items, lookups and flags through getInstance(). Nothing here loads data: other code fills the
 * fields through setters or direct assignment and reads them later. Values last until they are
 * overwritten or the process ends.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.Locale;

public class Globals extends MultiDexApplication {

    /**
     * Set only in onCreate, so getInstance() returns null if it is called before the Application
     * has been created.
     */
    private static Globals instance;
    /**
     * Starts true while rejectedAll starts false, so a fresh process reports the accepted-all
     * state until a setter changes it.
     */
    private boolean acceptedAll = true;
    private boolean rejectedAll = false;
    private ArrayList<Attachment> attachments ;
    private ArrayList<Item> items;
    public Invoice invoice;
    public ArrayList<Invoice> invoices;
    public ArrayList<Invoice> inviuceSearchList;
    public ArrayList<String> attachmentsType;
    public ArrayList<String> userRoles;
    public boolean inflated = false;
    public Delegate userDelegat;
    public String inStatus;
    public AdvancedSearchRequestModel advancedSearchRequestModel;
    /**
     * Static, so it lives apart from the instance and can be read without calling getInstance().
     */
    public static Locale storeAppLocale;
    public ArrayList<LookUpIdType> invoiceStatus;
    public ArrayList<LookUpIdType> currency;
    public ArrayList<LookUpIdType> docType;

    private boolean submitted = false;


    public boolean isSubmitted() {
        return submitted;
    }

    private ArrayList<LookUpIdType> lookUpIdTypesSpinner , lookUpItemStatus;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    public static Globals getInstance() {
        return instance;
    }

    public void setSubmitted(boolean submitted) {

        this.submitted = submitted;
    }

    public ArrayList<LookUpIdType> getLookUpIdTypesSpinner() {
        return lookUpIdTypesSpinner;
    }

    public void setLookUpIdTypesSpinner(ArrayList<LookUpIdType> lookUpIdTypesSpinner) {
        this.lookUpIdTypesSpinner = lookUpIdTypesSpinner;
    }

    public ArrayList<LookUpIdType> getLookUpItemStatus() {
        return lookUpItemStatus;
    }

    public void setLookUpItemStatus(ArrayList<LookUpIdType> lookUpItemStatus) {
        this.lookUpItemStatus = lookUpItemStatus;
    }

    /**
     * Reads and writes the same lookUpIdTypesSpinner field as getLookUpIdTypesSpinner and
     * setLookUpIdTypesSpinner. Setting through either pair replaces what the other pair returns.
     */
    public ArrayList<LookUpIdType> getLookUpIdTypes() {
        return lookUpIdTypesSpinner;
    }

    public void setLookUpIdTypes(ArrayList<LookUpIdType> lookUpIdTypes) {
        this.lookUpIdTypesSpinner = lookUpIdTypes;
    }


    public boolean isAcceptedAll() {
        return acceptedAll;
    }

    public void setAcceptedAll(boolean acceptedAll) {
        this.acceptedAll = acceptedAll;
    }

    public boolean isRejectedAll() {
        return rejectedAll;
    }

    public void setRejectedAll(boolean rejectedAll) {
        this.rejectedAll = rejectedAll;
    }

    public ArrayList<Attachment> getAttachments() {

        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {

        this.attachments = attachments;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
