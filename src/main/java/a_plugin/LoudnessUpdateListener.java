/*
 * Receives platform loudness codec updates for the LoudnessCodecHelper passed in at construction,
 * and consults that helper's listener field on every update.
 */
package a_plugin;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    public final LoudnessCodecHelper host;

    public LoudnessUpdateListener(final LoudnessCodecHelper host) {
        this.host = host;
    }

    public final Bundle onLoudnessCodecUpdate(final MediaCodec mediaCodec, final Bundle mediaFormat) {
        // Requires a registered listener; the parameters are returned unchanged.
        ((LoudnessUpdateCallback) host.listener).getClass();
        return mediaFormat;
    }
}
