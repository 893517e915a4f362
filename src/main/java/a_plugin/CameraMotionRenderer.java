/*
 * Reads camera-motion samples from its stream and hands each decoded rotation, with its
 * stream-relative timestamp, to a listener installed through handleMessage. render pulls samples
 * until about 100 ms past the playback position. It skips samples before the last reset position
 * and samples without a 16-byte payload. Position resets and disabling tell the listener to reset.
 */
package a_plugin;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseMediaRenderer {
    public final DecoderBuffer buffer;
    public final ByteBuffer2 scratch;
    public long lastTimestampUs;
    public MotionListener listener;

    public CameraMotionRenderer() {
        super(6);
        this.buffer = new DecoderBuffer(1);
        this.scratch = new ByteBuffer2();
    }

    @Override
    public final int supportsFormat(TrackFormat format) {
        // Only the camera-motion MIME type gets a nonzero capability.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? CapabilityFlags.create(4, 0, 0, 0) : CapabilityFlags.create(0, 0, 0, 0);
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // The minimum value makes the render loop start reading again from the new position.
        this.lastTimestampUs = Long.MIN_VALUE;
        MotionListener listener = this.listener;
        if (listener != null) {
            listener.onMotionReset();
        }
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead while the last sample is under 100000 us past positionUs; at a position of
        // 2000000 the loop stops after a sample at 2100000 or later.
        while (!hasReadStreamToEnd() && this.lastTimestampUs < 100000L + positionUs) {
            DecoderBuffer decoderBuffer = this.buffer;
            decoderBuffer.clear();
            FormatSlot formatHolder = this.formatHolder;
            formatHolder.clear();
            int i = 0;
            // Stops on any read result other than -4, or when the buffer has flag 4 set.
            if (readSource(formatHolder, decoderBuffer, 0) != -4 || decoderBuffer.hasFlag(4)) {
                break;
            }
            // Samples earlier than the last reset position advance the timestamp but are not
            // delivered.
            boolean decodeOnly = (this.lastTimestampUs = decoderBuffer.timeUs) < this.lastResetPositionUs;
            if (this.listener != null && !decodeOnly) {
                decoderBuffer.flip();
                ByteBuffer data = decoderBuffer.data;
                String tag = BuildInfo.tag;
                float[] rotation;
                // 4-byte prefix followed by three float values
                if (data.remaining() != 16) {
                    rotation = null;
                } else {
                    byte[] bytes = data.array();
                    int limit = data.limit();
                    ByteBuffer2 scratch = this.scratch;
                    scratch.reset(limit, bytes);
                    // Skips the 4-byte prefix from the array's offset, then reads three ints and
                    // reinterprets their bits as floats.
                    scratch.setPosition(data.arrayOffset() + 4);
                    rotation = new float[3];
                    for (; i < 3; i++) {
                        rotation[i] = Float.intBitsToFloat(scratch.readInt());
                    }
                }
                if (rotation == null) {
                    continue;
                }
                // The timestamp is reported relative to the stream offset.
                this.listener.onMotion(this.lastTimestampUs - this.streamOffsetUs, rotation);
            }
        }
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        // Message 8 replaces the listener; every other message is ignored.
        if (i == 8) {
            this.listener = (MotionListener) obj;
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        MotionListener listener = this.listener;
        if (listener != null) {
            listener.onMotionReset();
        }
    }
}
