package syvadex.ultimmitats.com.vendorspaceapp.utilities;

/**
 * Lets an adapter ask its host screen to show an attachment's content (base64) in its preview.
 */
public interface OpenWebViewClickInterface {
    void openWebViewClickInterface(String content, String fileExtension, String fileName, String mimeType, int source);
}
