/*
 * Holds one notification for both Gson and Parceler. Gson fills the fields by the names in
 * @SerializedName, and Parceler copies the same fields when the object is passed between Android
 * components. Setters let a notification from a received message be filled by hand. image and url
 * have only getters, so they come only from parsing, and dateEntered has a setter but no getter.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One push notification of the user, from the server's list or from a received message. Parceler
 * writes the fields, so they stay package-private.
 */
@Parcel
public class NotificationModel {

    @SerializedName("Id")
    int id;

    @SerializedName("Title")
    String title;

    @SerializedName("Body")
    String body;

    /**
     * The message key: "1" opens the invoice whose id is recordId.
     */
    @SerializedName("EventId")
    String eventId;

    /**
     * Held as text, while Invoice ids are int, so matching the two needs a conversion.
     */
    @SerializedName("RecordId")
    String recordId;

    /**
     * A boolean, so an answer without IsRead parses to false; getRead returns it as is.
     */
    @SerializedName("IsRead")
    boolean read;

    @SerializedName("DateEntered")
    String dateEntered;

    @SerializedName("ElapsedTime")
    String elapsedTime;

    @SerializedName("Image")
    String image;

    @SerializedName("Url")
    String url;

    /**
     * Parceler rebuilds the object through this no-argument constructor before it sets the fields.
     */
    public NotificationModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setDateEntered(String dateEntered) {
        this.dateEntered = dateEntered;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
