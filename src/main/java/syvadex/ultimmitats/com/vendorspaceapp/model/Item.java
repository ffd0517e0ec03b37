/*
 * Models one line item that Gson fills from two parallel sets of JSON keys. Plain keys like
 * "ItemName", "Price" and "Qty" land in capitalised fields, while underscore keys like
 * "_itemName", "_price" and "_qty" land in lowercase fields. The *Updated accessors reach the
 * capitalised set and the plain accessors reach the underscore set, so one concept can hold two
 * independent values. Further fields carry a comment, an action code, site and tag data, and
 * isDeleted/isDirty/isNew flags.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("ItemName")
    String ItemName ;
    @SerializedName("Unit")
    String Unit ;
    @SerializedName("Price")
    double Price ;
    @SerializedName("Qty")
    double Qty ;
    @SerializedName("Rqty")
    double RQty ;
    @SerializedName("ItemNo")
    String ItemNo ;
    @SerializedName("SecureInfo")
    String SecureInfo ;
    @SerializedName("Deleted")
    String Deleted ;
    @SerializedName("orQty")
    String OrQty ;


    @SerializedName("siteName")
    String SiteName ;
    @SerializedName("siteId")
    String SiteId  ;
    @SerializedName("tag")
    String Tag  ;


    /**
     * These Boolean wrappers stay null when their key is absent, and unboxing one in a condition
     * then throws NullPointerException.
     */
    @SerializedName("isDeleted")
    Boolean IsDeleted ;
    @SerializedName("isDirty")
    Boolean IsDirty ;
    @SerializedName("isNew")
    Boolean IsNew ;

    /**
     * Id ("Id") and id ("_id") are separate fields: getID/setID use this one, while getId/setId
     * use the other.
     */
    @SerializedName("Id")
    int Id ;

    /**
     * getRecivedQuantity and getReciverQuantity both read RecivedQuantity ("_rqty"). That field is
     * distinct from RQty ("Rqty"), which getRQty reads.
     */
    public double getRecivedQuantity() {
        return RecivedQuantity;
    }

    public void setRecivedQuantity(double recivedQuantity) {
        RecivedQuantity = recivedQuantity;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Expose
    @SerializedName("comment")
    private String comment ;

    /**
     * Starts at 0, and stays 0 if "action" is missing from the JSON.
     */
    @Expose
    @SerializedName("action")
    private int action = 0;
    @Expose
    @SerializedName("_unit")
    private String unit;
    @Expose
    @SerializedName("_rqty")
    private double RecivedQuantity ;

    public double getReciverQuantity() {
        return RecivedQuantity;
    }

    public void setReciverQuantity(double recivedQuantity) {
        RecivedQuantity = recivedQuantity;
    }

    @Expose
    @SerializedName("_price")
    private double price;
    @Expose
    @SerializedName("_qty")
    private double quantity;
    @Expose
    @SerializedName("_id")
    private int id;
    @Expose
    @SerializedName("_itemName")
    private String itemName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Reads the capitalised ItemName ("ItemName"), not the itemName ("_itemName") that getItemName
     * returns.
     */
    public String getItemNameUpdated() {
        return ItemName;
    }

    public void setItemNameUpdated(String itemName) {
        this.ItemName = itemName;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitUpdated() {
        return Unit;
    }
    public void setUnitUpdated(String unit) {
        this.Unit = unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public void setPriceUpdated(double price) {
        this.Price = price;
    }
    public double getPriceUpdated() {
        return Price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
    /**
     * getQty and getQuantityUpdated both read Qty, just as setQty and setQuantityUpdated both
     * write it.
     */
    public double getQuantityUpdated() {
        return Qty;
    }
    public void setQuantityUpdated(double qty) {
        this.Qty = qty;
    }


    public void setID(int id) {
        this.Id = id;
    } public int getID() {
        return Id;
    }

    public double getRQty() {
        return RQty;
    }

    public void setRQty(double RQty) {
        this.RQty = RQty;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getSecureInfo() {
        return SecureInfo;
    }

    public void setSecureInfo(String secureInfo) {
        SecureInfo = secureInfo;
    }

    public String getDeleted() {
        return Deleted;
    }

    /**
     * Writes IsDeleted, not Deleted. The String overload further down writes Deleted, which is
     * what getDeleted returns, so this call leaves getDeleted unchanged. A bare null argument
     * matches both overloads and needs a cast to compile.
     */
    public void setDeleted(Boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }
    public Boolean getDirty() {
        return IsDirty;
    }

    public void setDirty(Boolean isDirty) {
        this.IsDirty = isDirty;
    }
    public Boolean getNew() {
        return IsNew;
    }

    public void setNew(Boolean isNew) {
        this.IsNew = isNew;
    }
    public void setDeleted(String deleted) {
        Deleted = deleted;
    }

    public String getOrQty() {
        return OrQty;
    }

    public void setOrQty(String orQty) {
        OrQty = orQty;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
