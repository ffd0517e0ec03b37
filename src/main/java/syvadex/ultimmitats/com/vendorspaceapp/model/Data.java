/*
 * Represents one user record as read by Gson and listed by AllUsersResponseModel: id, user name,
 * first and last names, email, department and a set of role flags. Gson builds it through the
 * explicit no-argument constructor, so a flag missing from the JSON reads as false. The
 * all-argument constructor lets code build records directly. toString supplies only the user name
 * wherever the object is turned into text.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("ID")
    private int id;
    @Expose
    @SerializedName("UserName")
    private String userName;
    /**
     * The JSON key is the string FirsName exactly as written, and only the annotation decides it.
     * Changing that string stops first names being read.
     */
    @Expose
    @SerializedName("FirsName")
    private String FirsName;
    @Expose
    @SerializedName("LastName")
    private String LastName;
    @Expose
    @SerializedName("Email")
    private String email;
    /**
     * The explicit false initialisers change nothing, since a primitive boolean already defaults
     * to false. isWorkFlowUser, isAp and isIR behave the same without one.
     */
    @Expose
    @SerializedName("IsAdmin")
    private boolean isAdmin = false;
    @Expose
    @SerializedName("IsBuyer")
    private boolean isBuyer = false;
    @Expose
    @SerializedName("IsWorkflowUser")
    private boolean isWorkFlowUser;

    /**
     * The keys IsAP, IsIR and IsWorkflowUser differ in case and wording from the delegate models'
     * keys, so the same JSON cannot fill both kinds of class.
     */
    @Expose
    @SerializedName("IsAP")
    private boolean isAp;

    @Expose
    @SerializedName("IsIR")
    private boolean isIR;

    @Expose
    @SerializedName("IsTreasury")
    private boolean isTreasury = false;

    @Expose
    @SerializedName("IsApSupervisor")
    private boolean isApSupervisor = false;

    @Expose
    @SerializedName("IsCFO")
    private boolean isCFO = false;

    @Expose
    @SerializedName("Department")
    private String Department;

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public Data() {

    }
    /**
     * Arguments are positional and eight booleans sit side by side, so swapping two flags still
     * compiles. Their order is isAdmin, isBuyer, isWorkFlowUser, isAp, isIR, isTreasury,
     * isApSupervisor, isCFO.
     */
    public Data(int id, String userName, String firsName, String lastName, String email, boolean isAdmin, boolean isBuyer, boolean isWorkFlowUser, boolean isAp, boolean isIR, boolean isTreasury, boolean isApSupervisor, boolean isCFO, String department) {
        this.id = id;
        this.userName = userName;
        FirsName = firsName;
        LastName = lastName;
        this.email = email;
        this.isAdmin = isAdmin;
        this.isBuyer = isBuyer;
        this.isWorkFlowUser = isWorkFlowUser;
        this.isAp = isAp;
        this.isIR = isIR;
        this.isTreasury = isTreasury;
        this.isApSupervisor = isApSupervisor;
        this.isCFO = isCFO;
        Department = department;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirsName() {
        return FirsName;
    }

    public void setFirsName(String firsName) {
        FirsName = firsName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }

    public boolean isWorkFlowUser() {
        return isWorkFlowUser;
    }

    public void setWorkFlowUser(boolean workFlowUser) {
        isWorkFlowUser = workFlowUser;
    }

    public boolean isAp() {
        return isAp;
    }

    public void setAp(boolean ap) {
        isAp = ap;
    }

    public boolean isIR() {
        return isIR;
    }

    public void setIR(boolean IR) {
        isIR = IR;
    }

    public boolean isTreasury() {
        return isTreasury;
    }

    public void setTreasury(boolean treasury) {
        isTreasury = treasury;
    }

    public boolean isApSupervisor() {
        return isApSupervisor;
    }

    public void setApSupervisor(boolean apSupervisor) {
        isApSupervisor = apSupervisor;
    }

    public boolean isCFO() {
        return isCFO;
    }

    public void setCFO(boolean CFO) {
        isCFO = CFO;
    }

    /**
     * Adapters or string joins that call toString show only the user name. A null userName makes
     * this return null.
     */
    @Override
    public String toString() {
        return this.userName;
    }
}
