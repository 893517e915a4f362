/*
 * Passes platform audio device changes on to an AudioCapabilitiesReceiver so that it works out its
 * audio capabilities again. When devices are added, it detects capabilities from the receiver's
 * context, audio attributes and routed device and hands them to onNewAudioCapabilities. When
 * devices are removed, it first clears the receiver's routed device if that device is among the
 * removed ones, and then runs the same detection.
 */
package a_plugin;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

import java.util.Objects;

public final class AudioDeviceCallbackImpl extends AudioDeviceCallback {
    public final AudioCapabilitiesReceiver receiver;

    public AudioDeviceCallbackImpl(AudioCapabilitiesReceiver audioCapabilitiesReceiver) {
        this.receiver = audioCapabilitiesReceiver;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioCapabilitiesReceiver audioCapabilitiesReceiver = this.receiver;
        // An addition never changes routedDevice, so the capabilities are detected again with the
        // current route.
        AudioCapabilities detect = AudioCapabilities.detect(audioCapabilitiesReceiver.context, audioCapabilitiesReceiver.audioAttributes, audioCapabilitiesReceiver.routedDevice);
        audioCapabilitiesReceiver.onNewAudioCapabilities(detect);
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioCapabilitiesReceiver audioCapabilitiesReceiver = this.receiver;
        AudioRoute audioRoute = audioCapabilitiesReceiver.routedDevice;
        String device = MediaUtil.DEVICE;
        int length = audioDeviceInfoArr.length;
        boolean z = false;
        int i = 0;
        // The loop stops at the first removed device equal to the route's AudioDeviceInfo. When no
        // device is routed (null), nothing matches and z stays false.
        while (true) {
            if (i >= length) {
                break;
            } else if (audioRoute != null && Objects.equals(audioDeviceInfoArr[i], audioRoute.audioDeviceInfo)) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            // Clearing the route before detecting keeps a device that is gone out of the
            // capabilities computed next.
            audioCapabilitiesReceiver.routedDevice = null;
        }
        AudioCapabilities detect = AudioCapabilities.detect(audioCapabilitiesReceiver.context, audioCapabilitiesReceiver.audioAttributes, audioCapabilitiesReceiver.routedDevice);
        audioCapabilitiesReceiver.onNewAudioCapabilities(detect);
    }
}
