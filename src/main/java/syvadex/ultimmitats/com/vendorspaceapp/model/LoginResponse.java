/*
 * Maps the server's login answer into fields through Gson, keyed by the names in @SerializedName.
 * There are no setters, so every value comes from parsing. access_token and expires_in use the
 * snake_case names of a standard OAuth 2.0 token response, while the user fields are camelCase.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the password grant. The user's fields come as text, the flags as "True" / "False".
 */
public class LoginResponse {

    @SerializedName("access_token")
    private String access_token;

    /**
     * A long, so an answer without expires_in parses to 0 rather than null.
     */
    @SerializedName("expires_in")
    private long expires_in;

    /**
     * The user id arrives as text and is kept as a String, unlike the int ids of the invoice
     * models.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("userName")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * The role flags stay raw strings, so callers must compare the text themselves, and a flag
     * absent from the answer is null, not "False".
     */
    @SerializedName("isWorkFlow")
    private String isWorkFlow;

    @SerializedName("isAdmin")
    private String isAdmin;

    @SerializedName("isBuyer")
    private String isBuyer;

    @SerializedName("isAp")
    private String isAp;

    @SerializedName("isCFO")
    private String isCFO;

    @SerializedName("isIR")
    private String isIR;

    @SerializedName("isApSupervisor")
    private String isApSupervisor;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getIsWorkFlow() {
        return isWorkFlow;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsBuyer() {
        return isBuyer;
    }

    public String getIsAp() {
        return isAp;
    }

    public String getIsCFO() {
        return isCFO;
    }

    public String getIsIR() {
        return isIR;
    }

    public String getIsApSupervisor() {
        return isApSupervisor;
    }
}
