/*
 * Holds one page of notifications with its paging info, read by Gson from the Notifications and
 * PageInfo keys.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserNotificationsResponse {

    /**
     * The implicit constructor runs these initialisers, so a reply without the key keeps an empty
     * list or a fresh PageInfo. An explicit JSON null still replaces them with null.
     */
    @SerializedName("Notifications")
    ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();

    @SerializedName("PageInfo")
    PageInfo pageInfo = new PageInfo();

    public ArrayList<NotificationModel> getNotificationModelArrayList() {
        return notificationModelArrayList;
    }

    public void setNotificationModelArrayList(ArrayList<NotificationModel> notificationModelArrayList) {
        this.notificationModelArrayList = notificationModelArrayList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
