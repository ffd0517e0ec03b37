/*
 * Holds one delegation entry as read by Gson: three user ids, start and end dates as strings, an
 * enable switch, role flags and two user names. Keys such as IsCfo, IsWorkflow, IsAccountPayable
 * and IsInvoiceRegistrar differ from the keys AddDelegateRequest writes. Turning an entry back
 * into a request therefore means copying each flag through that class's setters. No constructor is
 * declared, so Gson uses the implicit one: absent keys leave ints at 0, booleans false and strings
 * null.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class Delegate {

    /**
     * id, userID and delegateUser are separate ints read from the Id, UserID and DelegateUser
     * keys. Nothing links them and all three default to 0, so code must take care to pick the
     * intended one.
     */
    @SerializedName("Id")
    private int id;

    /**
     * userName and delegatedUserName come from different keys and are set independently of each
     * other.
     */
    @SerializedName("UserName")
    private String userName;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setDelegatedUserName(String delegatedUserName) {
        this.delegatedUserName = delegatedUserName;
    }

    @SerializedName("UserID")
    private int userID;

    /**
     * Both dates keep the raw JSON strings and are never parsed here, so a format other than the
     * expected one only shows up where they are used.
     */
    @SerializedName("DelegateStartDate")
    private String delegateStartDate;

    @SerializedName("DelegateEndDate")
    private String delegateEndDate;

    @SerializedName("DelegateUser")
    private int delegateUser;

    /**
     * Because this is a primitive boolean, an absent EnableDelegate key cannot be told apart from
     * an explicit false.
     */
    @SerializedName("EnableDelegate")
    private boolean enableDelegate;

    @SerializedName("IsBuyer")
    private boolean isBuyer;

    @SerializedName("IsCfo")
    private boolean isCfo;

    @SerializedName("IsApSupervisor")
    private boolean isApSupervisor;

    @SerializedName("IsSupervisor")
    private boolean isSupervisor;

    @SerializedName("IsTreasury")
    private boolean isTreasury;

    @SerializedName("IsWorkflow")
    private boolean isWorkflow;

    @SerializedName("IsAccountPayable")
    private boolean isAccountPayable;

    @SerializedName("IsInvoiceRegistrar")
    private boolean isInvoiceRegistrar;

    @SerializedName("DelegatedUserName")
    private String delegatedUserName;

    public String getDelegateEndDate() {
        return delegateEndDate;
    }

    public void setDelegateEndDate(String delegateEndDate) {
        this.delegateEndDate = delegateEndDate;
    }

    public String getDelegateStartDate() {
        return delegateStartDate;
    }

    public void setDelegateStartDate(String delegateStartDate) {
        this.delegateStartDate = delegateStartDate;
    }

    public int getDelegateUser() {
        return delegateUser;
    }

    public void setDelegateUser(int delegateUser) {
        this.delegateUser = delegateUser;
    }

    public boolean isEnableDelegate() {
        return enableDelegate;
    }

    public void setEnableDelegate(boolean enableDelegate) {
        this.enableDelegate = enableDelegate;
    }

    public int getId() {
        return id;
    }

    public boolean isAccountPayable() {
        return isAccountPayable;
    }

    public void setAccountPayable(boolean accountPayable) {
        isAccountPayable = accountPayable;
    }

    public boolean isApSupervisor() {
        return isApSupervisor;
    }

    public void setApSupervisor(boolean apSupervisor) {
        isApSupervisor = apSupervisor;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }

    public boolean isCfo() {
        return isCfo;
    }

    public void setCfo(boolean cfo) {
        isCfo = cfo;
    }

    public boolean isInvoiceRegistrar() {
        return isInvoiceRegistrar;
    }

    public void setInvoiceRegistrar(boolean invoiceRegistrar) {
        isInvoiceRegistrar = invoiceRegistrar;
    }

    public boolean isSupervisor() {
        return isSupervisor;
    }

    public void setSupervisor(boolean supervisor) {
        isSupervisor = supervisor;
    }

    public boolean isTreasury() {
        return isTreasury;
    }

    public void setTreasury(boolean treasury) {
        isTreasury = treasury;
    }

    public boolean isWorkflow() {
        return isWorkflow;
    }

    public void setWorkflow(boolean workflow) {
        isWorkflow = workflow;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDelegatedUserName() {
        return delegatedUserName;
    }
}
