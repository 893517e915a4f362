/*
 * A callback contract for playback commands: play, pause, stop and seek, playing from a bundle or
 * a URI, preparing a URI, and reporting changed extras.
 */
package a_plugin;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

public interface MediaPlaybackCallbacks {
    void onExtrasChanged(Bundle bundle);

    void onPause();

    void onPlay();

    void onPlayFromBundle(Bundle bundle);

    void onPlayUri(Uri uri);

    void onPrepareUri(Uri uri, boolean flag, Parcelable parcelable);

    void onSeek(boolean firstFlag, boolean secondFlag, Parcelable parcelable);

    void onStop();
}
