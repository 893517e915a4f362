/*
 * Describes a media request, but keeps only the header map.
 */
package a_plugin;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaRequest {
    public final Map headers;

    public MediaRequest(long j, ErrorInfo errorInfo, long j2) {
        // The short form takes the uri from the error info, uses no headers, and passes zero for
        // the two trailing longs.
        this(j, errorInfo, errorInfo.uri, Collections.EMPTY_MAP, j2, 0L, 0L);
    }

    public MediaRequest(long j, ErrorInfo errorInfo, Uri uri, Map<String, List<String>> map, long j2, long j3, long j4) {
        this.headers = map;
    }

    public static final AtomicLong idCounter = new AtomicLong();
}
