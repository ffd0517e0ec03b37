package syvadex.ultimmitats.com.vendorspaceapp.model;

/**
 * Data of a TypeResponse. Nothing reads its content.
 */
public class TypeID {

}
