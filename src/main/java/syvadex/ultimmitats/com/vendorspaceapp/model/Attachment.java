/*
 * Describes one attachment record as exchanged in JSON through Gson: ids, file name, path, MIME
 * type, extension, the content as a string, a description, and who attached it and when. No
 * constructor is declared, so Gson uses the implicit one and the field initialiser for source runs
 * before any keys are read. Ints from missing keys stay 0 and strings stay null.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("ID")
    private  int id;

    /**
     * The key must match the JSON exactly as written, and so must MIMIType below. Changing either
     * spelling would leave the field at its default on every read.
     */
    @SerializedName("AttachemntTypeID")
    private  int attachmentTypeID;

    @SerializedName("Filename")
    private String fileName;

    @SerializedName("InvoiceID")
    private int invoiceID;

    @SerializedName("Path")
    private String path;

    @SerializedName("MIMIType")
    private String mimiType;

    @SerializedName("FileContent")
    private String fileContent;

    @SerializedName("FileExtension")
    private String fileExtention;

    /**
     * From here on the fields are package-private, so other classes in this model package can
     * reach them directly as well as through the accessors.
     */
    @SerializedName("SecureInfo")
    boolean secureInfo;

    @SerializedName("Description")
    String description;

    /**
     * The date stays as the raw string from the JSON; nothing here parses or checks it.
     */
    @SerializedName("AttachingDate")
    String attachingDate;

    @SerializedName("AttachedBy")
    int attachedBy;

    @SerializedName("FullName")
    String fullName;

    /**
     * With no SerializedName, Gson's default naming maps this field to a key literally named
     * source. It starts at 0 on every new Attachment and changes only if that key is present or
     * setSource is called.
     */
    private  int source = 0;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttachmentTypeID() {
        return attachmentTypeID;
    }

    public void setAttachmentTypeID(int attachmentTypeID) {
        this.attachmentTypeID = attachmentTypeID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimiType() {
        return mimiType;
    }

    public void setMimiType(String mimiType) {
        this.mimiType = mimiType;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public boolean isSecureInfo() {
        return secureInfo;
    }

    public void setSecureInfo(boolean secureInfo) {
        this.secureInfo = secureInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttachingDate() {
        return attachingDate;
    }

    public void setAttachingDate(String attachingDate) {
        this.attachingDate = attachingDate;
    }

    public int getAttachedBy() {
        return attachedBy;
    }

    public void setAttachedBy(int attachedBy) {
        this.attachedBy = attachedBy;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
