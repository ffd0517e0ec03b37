package syvadex.ultimmitats.com.vendorspaceapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "syvadex.ultimmitats.com.vendorspaceapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 97;
  public static final String VERSION_NAME = "1.018";
}
