package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a lookup type (document types, currencies, invoice statuses, attachment types).
 */
public class LookUpIdType {

    @SerializedName("ID")
    private int id;

    @SerializedName("NameEn")
    private String nameEn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
