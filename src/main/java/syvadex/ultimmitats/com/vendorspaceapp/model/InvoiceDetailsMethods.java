/*
 * Declares an empty class that has no fields or methods.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

public class InvoiceDetailsMethods {

}
