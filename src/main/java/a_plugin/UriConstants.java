/*
 * Holds a default status code of 0 and runs Uri.parse twice when the class loads.
 */
package a_plugin;

import android.net.Uri;

public abstract class UriConstants {
    public static final int URI_VALUE_DEFAULT_STATUS_CODE;

    static {
        URI_VALUE_DEFAULT_STATUS_CODE = 0;
        Uri.parse("*");
        Uri.parse("");
    }
}
