/*
 * Exception type that carries a Google Play services Status by passing it to StatusException.
 */
package a_plugin;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends StatusException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
