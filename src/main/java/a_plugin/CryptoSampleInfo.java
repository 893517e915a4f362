/*
 * Holds mutable fields for one sample next to a MediaCodec.CryptoInfo created with each instance.
 */
package a_plugin;

import android.media.MediaCodec;

public final class CryptoSampleInfo {
  public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
  public int flags;
  public int mode;
  public int numSubSamples;
  public long presentationTimeUs;
}
