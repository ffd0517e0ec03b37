/*
 * Holds shared constants: preference file and key names, page sizes, status and request codes, and
 * Intent extra keys. Most extra keys are built by adding a suffix to the private prefix
 * applicationId, so changing that prefix changes all of those keys at once. MY_PREF, PREF_LANG,
 * EXPIRY_IN_SEC and LAST_LOGIN_DATE are read by AppLocalization and AppSharedMethod from stored
 * preferences, so renaming them would leave values already saved on devices unread.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

public final class AppConstants {
    //COMMON CONSTANTS
    private static final String applicationId = "androidx.multidex";
    /**
     * Media type with an explicit UTF-8 charset, for request and response bodies.
     */
    public static final String ACCEPT_CONTENT_APPLICATION_JSON = "application/json; charset=utf-8";
    //COMMON KEYS
    public static final String KEY_ACTION_OPEN_DETAIL_SCREEN = "1";

    //globla connstants
    public static final String REQUEST_STATUS_SUCCESS = "Success";
    public static final String REQUEST_STATUS_FAILED = "Failed";
    //SharePref
    public static final String MY_PREF = "Pref";


    /**
     * Keys inside the MY_PREF file; AppLocalization.wrap saves and reads the chosen language under
     * PREF_LANG.
     */
    public static final String PREF_IS_LOGIN = "Pref_Is_Login";
    public static final String PREF_LANG = "Pref_My_Lang";
    public static final String PREF_IS_NEW_USER = "Pref_Is_New_User";

    /**
     * Number of invoices requested per page.
     */
    public static final int INVOICE_LIST_PAGE_SIZE = 20;
    public static final int STATUS_ACTION_ACCEPT = 39;
    public static final int STATUS_ACTION_REJECT = 40;
    //App Constants
    public static final String BROADCAST_CREDENTIAL = "Broadcast_Credential";
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 3001;
    public static final int REQUEST_TAKE_PHOTO = 4001;
    /**
     * Because the prefix is "androidx.multidex", this key becomes
     * "androidx.multidex.EXTRA_NOTIFICATION_ID"; the other prefixed keys follow the same pattern.
     */
    public static final String EXTRA_FCM_MESSAGE_NOTIFICATION_ID = applicationId + ".EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_FCM_MESSAGE_RECORD_ID = applicationId + ".EXTRA_FCM_MESSAGE_RECORD_ID";
    public static final String EXTRA_RECEIVED_NOTIFICATION = applicationId + ".EXTRA_RECEIVED_NOTIFICATION";
    public static final String EXTRA_RECEIVED_NOTIFICATION_KEY = applicationId + ".EXTRA_RECEIVED_NOTIFICATION_KEY";
    public static final String EXTRA_RECEIVED_NOTIFICATION_MODEL = applicationId + ".EXTRA_RECEIVED_NOTIFICATION_MODEL";
    public static final String EXTRA_SAVED_DELEGATE_ID = applicationId + ".EXTRA_SAVED_DELEGATE_ID";
    /**
     * Unlike its neighbours, this key has no prefix and is just "id".
     */
    public static final String EXTRA_USER_ID = "id";
    public static final String EXTRA_USER_NAME = applicationId + ".EXTRA_USER_NAME";
    public static final String EXTRA_EMAIL = applicationId + ".EXTRA_EMAIL";
    public static final String EXTRA_IS_ADMIN = applicationId + ".EXTRA_IS_ADMIN";
    public static final String EXTRA_IS_APP = applicationId + ".EXTRA_IS_APP";
    public static final String EXTRA_IS_WORK_FLOW = applicationId + ".EXTRA_IS_WORK_FLOW";
    public static final String EXTRA_IS_BUYER = applicationId + ".EXTRA_IS_BUYER";
    public static final String EXTRA_IS_IR = applicationId + ".EXTRA_IS_IR";
    public static final String EXTRA_IS_CFO = applicationId + ".EXTRA_IS_CFO";
    public static final String EXTRA_IS_App_SUPERVISOR = applicationId+"EXTRA_IS_APP_SUPERVISOR";
    public static final String EXTRA_ATTACHMENT_IMAGE = applicationId + ".EXTRA_ATTACHMENT";
    public static final String EXTRA_ATTACHMENT_NAME = applicationId + ".EXTRA_ATTACHMENT_NAME";
    public static final String EXTRA_ATTACHMENT_TYPE = applicationId + ".EXTRA_ATTACHMENT_TYPE";

    //The time in seconds durring which some thing will expire
    public static final String EXPIRY_IN_SEC = applicationId + ".EXPIRY_IN_SEC";
    //this key to store user last login
    public static final  String LAST_LOGIN_DATE = applicationId+".LAST_LOGIN_DATE";

    /**
     * Language codes for AppLocalization.wrap; AR is the fallback when no language has been saved.
     */
    public static final String EN = "en";
    public static final String AR = "ar";

    /**
     * Not final, so code anywhere can change this page size at run time.
     */
    public static int NOTIFICATION_PAGE_SIZE =60;

    public static final String HEADER_DEVICE = "device";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String USER_NAME = "USER_NAME";
    public static final String BASE_URL = "BASE_URL";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ENCRYPTED_ACCESS_TOKEN = "ENCRYPTED_ACCESS_TOKEN";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String MOBILE_NUMBER = "Mobile";
    public static final String IS_ADMIN = "Is Admin";
    public static final String IS_AP = "Is App";
    public static final String IS_BUYER = "Buyer";
    public static final String IS_TREASURY = "Is Treasury";
    public static final String IS_IR = "IR";
    public static final String IS_CFO = "CFO";
    public static final String IS_WORK_FLOW = "IS WorkFlow";
    public static final String IS_SUPERVISOR = "IS Supervisor";
    public static final String IS_APP_SUPERVISOR = "Is ApSupervisor";


    public static final int STATUS_INVOICE_WAITING_APPROVAL = 9;

    public static final String ORGANIZATION_VENDOR_SPACE = "Acme";
    public static final String ORGANIZATION_ULTIMIT = "globex";



}
