/*
 * A checked IOException that carries the underlying cause together with an ErrorInfo, the URI, the
 * response header map and a byte count.
 */
package a_plugin;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class InvalidResponseException extends IOException {
    public final Uri uri;
    public final ErrorInfo dataSpec;
    public final long bytesRead;
    public final Map headers;

    public InvalidResponseException(ErrorInfo errorInfo, Uri uri, Map<String, List<String>> map, long j, Throwable throwable) {
        super(throwable);
        this.dataSpec = errorInfo;
        this.uri = uri;
        this.headers = map;
        this.bytesRead = j;
    }
}
