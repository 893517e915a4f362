/*
 * Parses a 32-bit MPEG audio frame header into version, layer name, sample rate, samples per
 * frame, bitrate and frame size, and stores them in mutable public fields. The copy constructor
 * clones an already parsed header. parseHeader returns false and leaves every field untouched when
 * the sync bits, version, layer, bitrate index or sample-rate index are invalid. It returns true
 * after filling all fields.
 */
package a_plugin;

public final class MpegFrameHeader {
    public int bitrate;
    public int frameSize;
    public int mode;
    public int padding;
    public int samplesPerFrame;
    public int sampleRate;
    public String version;

    public MpegFrameHeader() {
    }

    public MpegFrameHeader(MpegFrameHeader mpegFrameHeader) {
        this.mode = mpegFrameHeader.mode;
        this.version = mpegFrameHeader.version;
        this.frameSize = mpegFrameHeader.frameSize;
        this.sampleRate = mpegFrameHeader.sampleRate;
        this.padding = mpegFrameHeader.padding;
        this.bitrate = mpegFrameHeader.bitrate;
        this.samplesPerFrame = mpegFrameHeader.samplesPerFrame;
    }

    public final boolean parseHeader(int i) {
        int i2;
        int i3;
        // The top 11 bits must all be set, which is the frame sync pattern.
        if ((i & (-2097152)) != (-2097152)) {
            return false;
        }
        // Bits 19-20 hold the version: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5, and the reserved
        // value 1 is rejected.
        int i4 = (i >>> 19) & 3;
        // Bits 17-18 hold the layer: 3 is Layer I, 2 is Layer II, 1 is Layer III, and reserved 0
        // is rejected.
        if (i4 == 1 || (i2 = (i >>> 17) & 3) == 0) {
            return false;
        }
        // Rejecting bitrate indexes 0 and 15 also keeps the i5 - 1 table lookups in range.
        int i5 = (i >>> 12) & 15;
        if (i5 != 15 && i5 != 0) {
            int i6 = (i >>> 10) & 3;
            // Sample-rate index 3 is reserved.
            if (i6 == 3) {
                return false;
            }
            this.mode = i4;
            this.version = ButtonComposables.layerNames[3 - i2];
            this.sampleRate = ButtonComposables.sampleRates[i6];
            // The base rate is halved for MPEG-2 and quartered for MPEG-2.5.
            if (i4 == 2) {
                this.sampleRate /= 2;
            } else if (i4 == 0) {
                this.sampleRate /= 4;
            }
            int i7 = (i >>> 9) & 1;
            // Layer III uses 1152 samples per frame in MPEG-1 and 576 in the other versions.
            if (i2 == 1) {
                this.samplesPerFrame = 1152;
                if (i4 != 3) {
                    this.samplesPerFrame = 576;
                }
            } else if (i2 == 2) {
                this.samplesPerFrame = 1152;
            } else if (i2 != 3) {
                throw new IllegalArgumentException();
            } else {
                this.samplesPerFrame = 384;
            }
            if (i2 == 3) {
                if (i4 == 3) {
                    i3 = ButtonComposables.bitratesV1Layer1[i5 - 1];
                } else {
                    i3 = ButtonComposables.bitratesV2Layer1[i5 - 1];
                }
                this.bitrate = i3;
                this.frameSize = ((((i3 * 12) / this.sampleRate) + i7) * 4) + 0;
            } else {
                if (i4 == 3) {
                    this.bitrate = i2 == 2 ? ButtonComposables.bitratesV1Layer2[i5 - 1] : ButtonComposables.bitratesV1Layer3[i5 - 1];
                    // For example, values 128000 and 44100 with the padding bit set give 144 *
                    // 128000 / 44100 = 417, plus 1 = 418.
                    this.frameSize = ((this.bitrate * 144) / this.sampleRate) + i7;
                } else {
                    this.bitrate = ButtonComposables.bitratesV2Layer23[i5 - 1];
                    this.frameSize = (((i2 == 1 ? 72 : 144) * this.bitrate) / this.sampleRate) + i7;
                }
            }
            // Despite its name, this field ends up as a channel count taken from bits 6-7: 1 when
            // the mode is 3 (single channel), otherwise 2.
            this.padding = 2;
            if (((i >> 6) & 3) == 3) {
                this.padding = 1;
                return true;
            }
            return true;
        }
        return false;
    }
}
