/*
 * Attaches a routing-change listener to the given AudioTrack as soon as the monitor is built. The
 * track, the capabilities receiver and the listener are kept together in public fields.
 */
package a_plugin;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

public final class AudioRoutingMonitor {
    public final AudioTrack audioTrack;
    public final AudioCapabilitiesReceiver capabilitiesReceiver;
    public RoutingChangedListener routingListener;

    public AudioRoutingMonitor(AudioTrack audioTrack, AudioCapabilitiesReceiver audioCapabilitiesReceiver) {
        this.audioTrack = audioTrack;
        this.capabilitiesReceiver = audioCapabilitiesReceiver;
        RoutingChangedListener routingChangedListener = new RoutingChangedListener(this);
        this.routingListener = routingChangedListener;
        // The handler uses the constructing thread's looper, so routing callbacks run on that
        // thread and the constructor must run on a thread that has a looper.
        Handler handler = new Handler(Looper.myLooper());
        audioTrack.addOnRoutingChangedListener(routingChangedListener, handler);
    }
}
