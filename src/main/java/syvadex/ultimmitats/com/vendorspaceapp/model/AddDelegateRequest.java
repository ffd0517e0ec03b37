/*
 * Carries the fields of a delegation request for Gson to write as JSON: two user ids, start and
 * end dates as strings, an enable switch and a set of role flags. Callers fill it through the
 * setters, and nothing here checks the ids, the dates or which flags are combined. Gson reads
 * fields, not accessors, so only the SerializedName strings decide the JSON keys. Renaming a
 * getter or a field leaves the wire format as it is, but editing a key string changes it.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDelegateRequest {

    /**
     * Both ids are primitive ints, so an id that was never set goes out as 0 instead of being left
     * out.
     */
    @Expose
    @SerializedName("UserId")
    private int userId; // id
    @Expose
    @SerializedName("CurrentUserID")
    private int currentUserID; // the user themselves
    /**
     * Dates travel as plain strings and are neither parsed nor checked here, so the caller must
     * supply the format the receiver expects.
     */
    @Expose
    @SerializedName("StartDate")
    private String startDate; // start date
    /**
     * Keys such as isIR, isAp and isWF differ from the keys the Delegate model reads. Values
     * copied between the two classes must therefore be mapped flag by flag.
     */
    @Expose
    @SerializedName("isIR")
    private  boolean isIR; // isInvoiceRegistrar

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCurrentUserID() {
        return currentUserID;
    }

    public void setCurrentUserID(int currentUserID) {
        this.currentUserID = currentUserID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Expose
    @SerializedName("EndDate")
    private String endDate; // end date
    /**
     * This is the only field here without Expose. A Gson built with
     * excludeFieldsWithoutExposeAnnotation leaves EnableDelegate out of both output and input,
     * while a default Gson includes it.
     */
    @SerializedName("EnableDelegate") private  boolean enableDelegate;

    /**
     * Every role flag is a primitive boolean, so an unset flag is written as false. There is no
     * way to send it as unspecified, which DelegateReqeustModel allows with its nullable Booleans.
     */
    @Expose
    @SerializedName("isAp")
    private boolean isAp; // isAccountPayable
    @Expose
    @SerializedName("isApSupervisor")
    private boolean isApSupervisor; // isApSupervisor
    @Expose
    @SerializedName("isBuyer")
    private boolean isBuyer; // isBuyer
    @Expose
    @SerializedName("isCFO")
    private boolean isCFO; // isCfo
    @Expose
    @SerializedName("isSupervisor")
    private boolean isSupervisor; // isSupervisor
    @Expose
    @SerializedName("isTreasury")
    private boolean isTreasury; // isTreasury
    @Expose
    @SerializedName("isWF")
    private boolean isWF; // isWorkflow

    public boolean isEnableDelegate() {
        return enableDelegate;
    }

    public void setEnableDelegate(boolean enableDelegate) {
        this.enableDelegate = enableDelegate;
    }

    public boolean isAp() {
        return isAp;
    }

    public void setAp(boolean ap) {
        isAp = ap;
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

    public boolean isCFO() {
        return isCFO;
    }

    public void setCFO(boolean CFO) {
        isCFO = CFO;
    }

    public boolean isIR() {
        return isIR;
    }

    public void setIR(boolean IR) {
        isIR = IR;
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

    public boolean isWF() {
        return isWF;
    }

    public void setWF(boolean WF) {
        isWF = WF;
    }
}
