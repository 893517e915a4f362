/*
 * Forwards video sink events to the owning renderer. The first rendered frame is posted to the
 * event dispatcher's handler together with the surface and an elapsed-realtime timestamp. Dropped
 * frames update the renderer's counters, and wakeups go to the optional wakeup listener. Size
 * changes are ignored.
 */
package a_plugin;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSurfaceListener implements VideoSinkListener {
    public final VideoRenderer owner;

    public VideoSurfaceListener(VideoRenderer videoRenderer) {
        this.owner = videoRenderer;
    }

    @Override
    public final void onFirstFrameRendered() {
        VideoRenderer videoRenderer = this.owner;

        Surface surface = videoRenderer.displaySurface;
        // Nothing is posted or flagged while the renderer has no display surface.
        if (surface != null) {
            VideoEventDispatcher eventDispatcher = videoRenderer.eventDispatcher;
            Handler handler = eventDispatcher.handler;
            if (handler != null) {
                // The time is taken on the calling thread before posting, so it reflects when the
                // frame rendered rather than when the handler runs the notifier.
                long currentTimeMillis = SystemClock.elapsedRealtime();
                handler.post(new FirstFrameNotifier(eventDispatcher, surface, currentTimeMillis));
            }
            // The flag is set even when there is no handler, so only the posting depends on the
            // handler.
            videoRenderer.firstFrameReported = true;
        }
    }

    @Override
    public final void onFrameDropped() {
        VideoRenderer videoRenderer = this.owner;

        if (videoRenderer.displaySurface != null) {
            // Frames dropped while no surface is attached leave the counters untouched.
            videoRenderer.updateDroppedFrameCounters(0, 1);
            return;
        }
    }

    @Override
    public final void onWakeup() {
        VideoRenderer videoRenderer = this.owner;
        WakeupListener videoFrameMetadataListener = videoRenderer.wakeupListener;
        if (videoFrameMetadataListener != null) {
            videoFrameMetadataListener.onWakeup();
        }
    }

        @Override
        public final void onVideoSizeChanged(VideoDimensions videoSize) {

        }
}
