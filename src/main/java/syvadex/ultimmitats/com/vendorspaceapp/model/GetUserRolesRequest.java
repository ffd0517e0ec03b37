/*
 * Holds a set of role flags that Gson maps to and from JSON keys such as "IsAdmin" and "IsCFO",
 * with a plain getter and setter for each flag. Every flag is a Boolean wrapper rather than a
 * primitive, so a key absent from the JSON leaves it null instead of false.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class GetUserRolesRequest {

    @SerializedName("IsAdmin")
    Boolean isAdmin;

    @SerializedName("IsWorkflowUser")
    Boolean isWorkFlowUser;

    @SerializedName("IsAP")
    Boolean isAp;

    @SerializedName("IsApSupervisor")
    Boolean isApSupervisor;

    @SerializedName("IsIR")
    Boolean isIR;

    @SerializedName("IsBuyer")
    Boolean isBuyer;

    @SerializedName("IsCFO")
    Boolean isCFO;

    @SerializedName("IsTreasury")
    Boolean isTreasury;

    @SerializedName("IsSupervisor")
    Boolean isSupervisor;

    /**
     * Returns the wrapper as stored, which may be null. Using a null result directly in an if or
     * with ! unboxes it and throws NullPointerException, so compare with Boolean.TRUE.equals when
     * the key may be missing.
     */
    public Boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public Boolean isWorkFlowUser() {
        return isWorkFlowUser;
    }

    public void setWorkFlowUser(Boolean workFlowUser) {
        isWorkFlowUser = workFlowUser;
    }

    public Boolean isAp() {
        return isAp;
    }

    public void setAp(Boolean ap) {
        isAp = ap;
    }

    public Boolean isApSupervisor() {
        return isApSupervisor;
    }

    public void setApSupervisor(Boolean apSupervisor) {
        isApSupervisor = apSupervisor;
    }

    public Boolean isIR() {
        return isIR;
    }

    public void setIR(Boolean IR) {
        isIR = IR;
    }

    public Boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(Boolean buyer) {
        isBuyer = buyer;
    }

    public Boolean isCFO() {
        return isCFO;
    }

    public void setCFO(Boolean CFO) {
        isCFO = CFO;
    }

    public Boolean isTreasury() {
        return isTreasury;
    }

    public void setTreasury(Boolean treasury) {
        isTreasury = treasury;
    }

    public Boolean isSupervisor() {
        return isSupervisor;
    }

    public void setSupervisor(Boolean supervisor) {
        isSupervisor = supervisor;
    }
}
