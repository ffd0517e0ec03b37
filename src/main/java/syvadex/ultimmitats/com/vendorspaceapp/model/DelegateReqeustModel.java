/*
 * Carries a delegation request whose JSON keys are the same as those of AddDelegateRequest, but
 * every role flag and the enable switch are nullable Booleans. A flag left unset stays null, and a
 * default Gson omits null fields, so the receiver sees the key missing rather than false. Callers
 * set the ids, dates and wanted flags through the setters before serialising.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class DelegateReqeustModel {

    /**
     * The two ids are primitive ints, so unlike the flags they are always written, as 0 if never
     * set.
     */
    @SerializedName("UserId")
    int UserId;

    @SerializedName("CurrentUserID")
    int currentUserID;

    @SerializedName("StartDate")
    String StartDate;

    @SerializedName("EndDate")
    String EndDate;

    @SerializedName("isIR")
    Boolean isIR; // isInvoiceRegistrar

    /**
     * The field isAP is written under the key isAp. Only the annotation sets the key, so the
     * field's casing has no effect on the JSON.
     */
    @SerializedName("isAp")
    Boolean isAP; // isAccountPayable

    @SerializedName("isBuyer")
    Boolean isBuyer; // isBuyer

    @SerializedName("isApSupervisor")
    Boolean isApSupervisor; // isApSupervisor

    @SerializedName("isTreasury")
    Boolean isTreasury; // isTreasury

    @SerializedName("isWF")
    Boolean isWF; // isWorkflow

    @SerializedName("EnableDelegate")
    Boolean EnableDelegate;

    @SerializedName("isSupervisor")
    Boolean isSupervisor;

    @SerializedName("isCFO")
    Boolean isCFO;

    /**
     * These getters return the Boolean as stored. Assigning an unset flag to a primitive boolean
     * unboxes null and throws NullPointerException, so Boolean.TRUE.equals(...) is the check that
     * copes with null.
     */
    public Boolean getAP() {
        return isAP;
    }

    public void setAP(Boolean AP) {
        isAP = AP;
    }



    public Boolean getApSupervisor() {
        return isApSupervisor;
    }

    public void setApSupervisor(Boolean apSupervisor) {
        isApSupervisor = apSupervisor;
    }



    public Boolean getBuyer() {
        return isBuyer;
    }

    public void setBuyer(Boolean buyer) {
        isBuyer = buyer;
    }



    public Boolean getCFO() {
        return isCFO;
    }

    public void setCFO(Boolean CFO) {
        isCFO = CFO;
    }



    public Boolean getIR() {
        return isIR;
    }

    public void setIR(Boolean IR) {
        isIR = IR;
    }


    public Boolean getSupervisor() {
        return isSupervisor;
    }

    public void setSupervisor(Boolean supervisor) {
        isSupervisor = supervisor;
    }



    public Boolean getTreasury() {
        return isTreasury;
    }

    public void setTreasury(Boolean treasury) {
        isTreasury = treasury;
    }


    public Boolean getWF() {
        return isWF;
    }

    public void setWF(Boolean WF) {
        isWF = WF;
    }

    public int getCurrentUserID() {
        return currentUserID;
    }

    public void setCurrentUserID(int currentUserID) {
        this.currentUserID = currentUserID;
    }

    public Boolean getEnableDelegate() {
        return EnableDelegate;
    }

    public void setEnableDelegate(Boolean enableDelegate) {
        EnableDelegate = enableDelegate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
