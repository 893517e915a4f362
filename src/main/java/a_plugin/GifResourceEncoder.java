/*
 * Writes the original encoded GIF bytes of a resource to a file by copying its decoder's raw data
 * buffer. It returns true on success and false when the write throws an IOException.
 */
package a_plugin;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class GifResourceEncoder implements Converter {
	@Override
	public final boolean encode(Object resource, File file, Options options) {
		GifDecoderState drawable = (GifDecoderState) ((Payload) resource).get();

		try {
			// asReadOnlyBuffer gives a view with its own position, so writing it does not move the
			// position of the decoder's shared buffer.
			SharedState.write(((StandardDecoder) ((GifDecoder) drawable.state.frameLoader).decoder).rawData.asReadOnlyBuffer(), file);
			return true;
		} catch (IOException e) {
			Log.isLoggable("GifEncoder", 5);
			return false;
		}
	}

	@Override
	public final int convert(Options options) {
		return 1;
	}
}
