package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an invoice's comment or workflow history. The date is "yyyy-MM-dd'T'HH:mm:ss".
 */
public class Comment {

    @SerializedName("UserName")
    private String userName;

    @SerializedName("CommentDate")
    private String commentDate;

    @SerializedName("CommentText")
    private String commentText;

    public String getUserName() {
        return userName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentText() {
        return commentText;
    }
}
