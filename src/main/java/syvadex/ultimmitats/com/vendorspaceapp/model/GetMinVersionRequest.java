package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * The minimum app version the server accepts, as text such as "1.018".
 */
public class GetMinVersionRequest {

    @SerializedName("Value")
    private String value;

    public String getValue() {
        return value;
    }
}
