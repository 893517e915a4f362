/*
 * Callback contract for stream events, each tagged with an int id, the StreamCall and a
 * StreamEvent: start and end, headers and data sent with a byte count, failures with a willRetry
 * flag, and close.
 */
package a_plugin;

import java.io.IOException;

public interface StreamEventListener {
    void onStreamStart(int id, StreamCall call, StreamEvent event);

    void onStreamEnd(int id, StreamCall call, StreamEvent event);

    void onDataSent(int id, StreamCall call, MediaRequest request, StreamEvent event, int byteCount);

    void onHeadersSent(int id, StreamCall call, MediaRequest request, StreamEvent event);

    void onFailure(int id, StreamCall call, MediaRequest request, StreamEvent event, IOException ioe, boolean willRetry);

    void onStreamClosed(int id, StreamCall call, MediaRequest request, StreamEvent event);
}
