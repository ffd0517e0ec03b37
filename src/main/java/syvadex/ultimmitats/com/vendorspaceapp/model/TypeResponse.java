/*
 * Wraps a reply carrying a boolean error flag, a status string and a single TypeID taken from
 * "Data".
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypeResponse {

    private boolean RequestError;
    private String Status;

    @Expose
    @SerializedName("Data")
    private TypeID typeID;

    public boolean isRequestError() {
        return RequestError;
    }

    public void setRequestError(boolean requestError) {
        RequestError = requestError;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public TypeID getTypeID() {
        return typeID;
    }

    public void setTypeID(TypeID typeID) {
        this.typeID = typeID;
    }

    /**
     * Gson does not run this constructor while parsing; it is for building a response in code.
     */
    public TypeResponse(boolean requestError, String status, TypeID typeID) {
        RequestError = requestError;
        Status = status;
        this.typeID = typeID;
    }

    /**
     * Returns the same value as isRequestError, since both read RequestError, which is false when
     * the key is absent.
     */
    public boolean isError() {
        return RequestError;
    }

    public String getStatus() {
        return Status;
    }
}
