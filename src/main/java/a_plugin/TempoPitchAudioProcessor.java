/*
 * Changes the speed, pitch and sample rate of interleaved 16-bit PCM by feeding it through a
 * TimeStretcher. configure only records pending formats. flush makes them active and either builds
 * or clears the stretcher; after that, queueInput pushes frames in and getOutput drains them as
 * bytes, two per sample. queueEndOfStream pads and trims the tail, isEnded reports when nothing
 * remains, and reset returns every field to its constructed state.
 */
package a_plugin;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class TempoPitchAudioProcessor implements AudioProcessingStage {
    public ByteBuffer buffer;
    /**
     * When not -1, configure uses this value as the output sample rate in place of the input's
     * rate.
     */
    public int channelCount;
    public boolean inputEnded;
    public long inputBytes;
    public AudioStreamFormat activeInputFormat;
    public AudioStreamFormat activeOutputFormat;
    public AudioStreamFormat outputFormat;
    public AudioStreamFormat pendingInputFormat;
    /**
     * Set by configure, so the next active flush builds a fresh stretcher rather than clearing the
     * old one.
     */
    public boolean pendingConfigure;
    public TimeStretcher stretcher;
    public ShortBuffer shortBuffer;
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public long outputBytes;
    public ByteBuffer outputBuffer;

    public TempoPitchAudioProcessor() {
        AudioStreamFormat noFormat = AudioStreamFormat.NOT_SET;
        this.pendingInputFormat = noFormat;
        this.outputFormat = noFormat;
        this.activeInputFormat = noFormat;
        this.activeOutputFormat = noFormat;
        ByteBuffer empty = AudioProcessingStage.EMPTY_BUFFER;
        this.buffer = empty;
        this.shortBuffer = empty.asShortBuffer();
        this.outputBuffer = empty;
        this.channelCount = -1;
    }

    @Override
    public final boolean isEnded() {
        // Ended input is not enough: the stage finishes only once the stretcher holds zero output
        // frames, or when there is no stretcher.
        if (!this.inputEnded) {
            return false;
        }
        TimeStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            Exceptions.checkState(stretcher.outputFrameCount >= 0);
            int i = stretcher.outputFrameCount;
            int i2 = stretcher.channelCount;
            int n = i * i2 * 2;
            if (n != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ByteBuffer getOutput() {
        TimeStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int b = stretcher.channelCount;
            Exceptions.checkState(stretcher.outputFrameCount >= 0);
            // Pending output in bytes is frames × channels × 2; for example, 1024 stereo frames
            // give 4096 bytes.
            int n = stretcher.outputFrameCount * b * 2;
            if (n > 0) {
                // Allocates a direct native-order buffer only when the current one is too small;
                // otherwise the existing buffer and its short view are cleared and reused.
                if (this.buffer.capacity() < n) {
                    ByteBuffer allocated = ByteBuffer.allocateDirect(n).order(ByteOrder.nativeOrder());
                    this.buffer = allocated;
                    this.shortBuffer = allocated.asShortBuffer();
                } else {
                    ((Buffer) this.buffer).clear();
                    ((Buffer) this.shortBuffer).clear();
                }
                ShortBuffer shortBuffer = this.shortBuffer;
                Exceptions.checkState(stretcher.outputFrameCount >= 0);
                // Copies at most as many whole frames as the short view holds, then shifts any
                // leftover frames to the start of the stretcher's array.
                int min = Math.min(shortBuffer.remaining() / b, stretcher.outputFrameCount);
                short[] l = stretcher.outputBuffer;
                int i = min * b;
                shortBuffer.put(l, 0, i);
                stretcher.outputFrameCount -= min;
                short[] l2 = stretcher.outputBuffer;
                System.arraycopy(l2, i, l2, 0, stretcher.outputFrameCount * b);
                this.outputBytes += n;
                ((Buffer) this.buffer).limit(n);
                this.outputBuffer = this.buffer;
            }
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        // The buffer is handed out once; a second call with no new output returns the empty
        // buffer.
        this.outputBuffer = AudioProcessingStage.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioStreamFormat configure(AudioStreamFormat inputAudioFormat) throws UnsupportedAudioFormatException {
        // Only encoding 2 is accepted; any other encoding throws before any state changes.
        if (inputAudioFormat.encoding != 2) {
            throw new UnsupportedAudioFormatException(inputAudioFormat);
        }
        int i = this.channelCount;
        if (i == -1) {
            i = inputAudioFormat.sampleRate;
        }
        this.pendingInputFormat = inputAudioFormat;
        // The output keeps the input's channel count and encoding 2, and takes effect only at the
        // next flush.
        AudioStreamFormat audioFormat = new AudioStreamFormat(i, inputAudioFormat.channelCount, 2);
        this.outputFormat = audioFormat;
        this.pendingConfigure = true;
        return audioFormat;
    }

    @Override
    public final void queueInput(ByteBuffer buf) {
        if (!buf.hasRemaining()) {
            return;
        }
        TimeStretcher stretcher = this.stretcher;
        Objects.requireNonNull(stretcher);
        // The short view starts at buf's position, but reading it does not move buf, so buf is
        // advanced by all its remaining bytes at the end.
        ShortBuffer shortBuffer = buf.asShortBuffer();
        int i = buf.remaining();
        this.inputBytes += (long) i;
        int i2 = shortBuffer.remaining();
        int b = stretcher.channelCount;
        // Counts whole frames by dividing the shorts by channelCount; 10 shorts in stereo give 5
        // frames.
        int i3 = i2 / b;
        stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, stretcher.inputFrameCount, i3);
        int i4 = i3 * b * 2 / 2;
        shortBuffer.get(stretcher.inputBuffer, stretcher.inputFrameCount * b, i4);
        stretcher.inputFrameCount += i3;
        stretcher.processInput();
        ((Buffer) buf).position(buf.position() + i);
    }

    @Override
    public final void queueEndOfStream() {
        TimeStretcher stretcher = this.stretcher;
        if (stretcher != null) {
            int i = stretcher.inputFrameCount;
            float f = stretcher.speed;
            float f2 = stretcher.pitch;
            // Expected final output frame count, rounded: remaining input scaled by pitch over
            // speed, plus pending copies, speed error and pitch frames, all divided by rate ×
            // pitch. For example, 1000 input frames at speed 2, pitch 1 and rate 1, with nothing
            // pending, give 500.
            int i2 = stretcher.outputFrameCount + (int) (((double) (((((((double) (i - stretcher.pendingCopyFrameCount)) / ((double) (f / f2))) + ((double) stretcher.pendingCopyFrameCount)) + stretcher.speedError) + ((double) stretcher.pitchFrameCount)) / ((double) (stretcher.rate * f2)))) + 0.5d);
            stretcher.speedError = 0.0d;
            // Zero padding of twice maxRequiredFrameCount frames pushes the last real input
            // through; the output is then cut back to the expected count.
            stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, i, (stretcher.maxRequiredFrameCount * 2) + i);
            int i3 = 0;
            while (i3 < (stretcher.maxRequiredFrameCount * 2) * stretcher.channelCount) {
                stretcher.inputBuffer[(stretcher.channelCount * i) + i3] = 0;
                i3++;
            }
            stretcher.inputFrameCount += stretcher.maxRequiredFrameCount * 2;
            stretcher.processInput();
            if (stretcher.outputFrameCount > i2) {
                stretcher.outputFrameCount = Math.max(i2, 0);
            }
            stretcher.inputFrameCount = 0;
            stretcher.pendingCopyFrameCount = 0;
            stretcher.pitchFrameCount = 0;
        }
        this.inputEnded = true;
    }

    @Override
    public final void flush() {
        if (isActive()) {
            // Pending formats from configure become active only here, and only while the stage is
            // active.
            this.activeInputFormat = this.pendingInputFormat;
            this.activeOutputFormat = this.outputFormat;
            if (this.pendingConfigure) {
                this.stretcher = new TimeStretcher(this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            } else {
                TimeStretcher stretcher = this.stretcher;
                // Without a pending configure, the stretcher is kept but all its counters and diff
                // state are zeroed.
                if (stretcher != null) {
                    stretcher.inputFrameCount = 0;
                    stretcher.outputFrameCount = 0;
                    stretcher.pitchFrameCount = 0;
                    stretcher.oldRatePosition = 0;
                    stretcher.newRatePosition = 0;
                    stretcher.pendingCopyFrameCount = 0;
                    stretcher.prevPeriod = 0;
                    stretcher.prevMinDiff = 0;
                    stretcher.minDiff = 0;
                    stretcher.maxDiff = 0;
                    stretcher.speedError = 0.0d;
                }
            }
        }
        this.outputBuffer = AudioProcessingStage.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public final boolean isActive() {
        // Speed and pitch within 1e-4 of 1 count as unchanged; speed 1.00005 with equal input and
        // output rates leaves the stage inactive.
        return this.outputFormat.sampleRate != -1 && (!(Math.abs(this.speed - 1.0f) < 1.0E-4f) || !(Math.abs(this.pitch - 1.0f) < 1.0E-4f) || this.outputFormat.sampleRate != this.pendingInputFormat.sampleRate);
    }

    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        AudioStreamFormat noFormat = AudioStreamFormat.NOT_SET;
        this.pendingInputFormat = noFormat;
        this.outputFormat = noFormat;
        this.activeInputFormat = noFormat;
        this.activeOutputFormat = noFormat;
        ByteBuffer empty = AudioProcessingStage.EMPTY_BUFFER;
        this.buffer = empty;
        this.shortBuffer = empty.asShortBuffer();
        this.outputBuffer = empty;
        this.channelCount = -1;
        this.pendingConfigure = false;
        // With the stretcher dropped, queueInput fails its null check until configure and an
        // active flush build a new one.
        this.stretcher = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
