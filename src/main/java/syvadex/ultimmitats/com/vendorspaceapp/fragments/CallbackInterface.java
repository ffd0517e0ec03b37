/*
 * Declares a single callback that passes an index and an Attachment to whoever implements it.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import syvadex.ultimmitats.com.vendorspaceapp.model.Attachment;

public interface CallbackInterface {
    void onHandleAttachmentSelection(int currentSelectIndex,Attachment attachment);
}
