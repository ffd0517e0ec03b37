package syvadex.ultimmitats.com.vendorspaceapp.model;

/**
 * Held in Globals for the advanced search. Nothing reads its content.
 */
public class AdvancedSearchRequestModel {

}
