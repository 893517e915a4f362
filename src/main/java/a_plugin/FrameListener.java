/*
 * Callback interface called with a frame time, a release time, a state holder and a MediaFormat.
 */
package a_plugin;

import android.media.MediaFormat;

public interface FrameListener
{
	void onFrame(long frameTime, long releaseTime, StateHolder4 stateHolder, MediaFormat mediaFormat);
}
