/*
 * Splits an AC-4 elementary stream into samples for one output track. A three-state machine keeps
 * its place in state and bytesRead between consume calls, so input may arrive in chunks of any
 * size. State 0 scans for the two-byte sync word, state 1 collects a 16-byte header that gives
 * sample rate, frame size and sample count, and state 2 copies the rest of the frame before
 * emitting its metadata. createTracks must run before consume, and packetStarted must supply a
 * timestamp before the first frame completes.
 */
package a_plugin;

public final class Ac4Reader implements StreamReader {
    public String trackId;
    public TrackFormat format;
    public SampleOutput trackOutput;
    public final String language;
    public final String roleFlags;
    public final int selectionFlags;
    /**
     * headerScratch and headerBuffer wrap the same 16-byte array, so bytes copied in through
     * headerBuffer are parsed by headerScratch and then sent on from headerBuffer.
     */
    public final BitReader headerScratch = new BitReader(new byte[16]);
    public final ByteBuffer2 headerBuffer = new ByteBuffer2(headerScratch.data);
    public int state = 0;
    public int bytesRead = 0;
    public boolean foundSync = false;
    /**
     * Sentinel meaning no timestamp yet; seek restores it and packetStarted replaces it with a
     * real time.
     */
    public long timeUs = -9223372036854775807L;
    public int frameSize;
    public long sampleDurationUs;

    /**
     * The single-argument form leaves language null and selectionFlags 0, and stores the string in
     * roleFlags.
     */
    public Ac4Reader(String str) {
        this(null, 0, str);
    }

    public Ac4Reader(String str, int i, String str2) {
        this.language = str;
        this.selectionFlags = i;
        this.roleFlags = str2;
    }

    @Override
    public final void seek() {
        this.state = 0;
        this.bytesRead = 0;
        this.foundSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ByteBuffer2 data) {
        // Throws if createTracks has not yet set the output.
        Exceptions.checkNotNull(this.trackOutput);
        while (data.bytesLeft() > 0) {
            int min;
            int i = this.state;
            ByteBuffer2 header = this.headerBuffer;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        continue;
                    } else {
                        // bytesRead already counts the 16 header bytes here, so with frameSize
                        // 1000 this state copies the remaining 984 bytes, possibly across several
                        // calls.
                        min = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                        this.trackOutput.sampleData(data, min, 0);
                        int i2 = this.bytesRead + min;
                        this.bytesRead = i2;
                        if (i2 == this.frameSize) {
                            Exceptions.checkState(this.timeUs != -9223372036854775807L);
                            this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                            // Each later frame in the same packet is stamped by adding one frame
                            // duration to the packet's start time.
                            this.timeUs += this.sampleDurationUs;
                            this.state = 0;
                        } else {
                            continue;
                        }
                    }
                } else {
                    // bytesRead starts at 2 here because the scan already wrote the sync bytes
                    // into the header array.
                    min = Math.min(data.bytesLeft(), 16 - this.bytesRead);
                    data.readBytes(this.bytesRead, min, header.data);
                    int i2 = this.bytesRead + min;
                    this.bytesRead = i2;
                    if (i2 == 16) {
                        this.headerScratch.setPosition(0);
                        Ac4SyncFrameInfo info = CommonUtilsKt.parseAc4SyncFrameInfo(this.headerScratch);
                        TrackFormat current = this.format;
                        // A new format is built and sent only when none exists or its channel
                        // count, sample rate or MIME type differ, so repeated identical headers do
                        // not announce the format again.
                        if (current == null || 2 != current.channelCount || info.sampleRate != current.sampleRate || !"audio/ac4".equals(current.sampleMimeType)) {
                            TrackFormatBuilder builder = new TrackFormatBuilder();
                            builder.id = this.trackId;
                            builder.containerMimeType = MimeTypeUtil.normalize(this.roleFlags);
                            builder.sampleMimeType = MimeTypeUtil.normalize("audio/ac4");
                            builder.channelCount = 2;
                            builder.sampleRate = info.sampleRate;
                            builder.language = this.language;
                            builder.roleFlags = this.selectionFlags;
                            TrackFormat created = new TrackFormat(builder);
                            this.format = created;
                            this.trackOutput.format(created);
                        }
                        this.frameSize = info.frameSize;
                        // Integer microseconds from the header's sample count; for example, 2048
                        // samples at 48000 Hz give 2048000000 / 48000 = 42666.
                        this.sampleDurationUs = (info.sampleCount * 1000000L) / this.format.sampleRate;
                        header.setPosition(0);
                        // The header bytes are part of the sample, so they are written before the
                        // frame body.
                        this.trackOutput.sampleData(header, 16, 0);
                        this.state = 2;
                    } else {
                        continue;
                    }
                }
            } else {
                // scan for the sync word 0xAC40 / 0xAC41
                while (data.bytesLeft() > 0) {
                    if (this.foundSync) {
                        i = data.readUnsignedByte();
                        // A repeated first sync byte keeps foundSync true, so the scan still
                        // matches when the second sync byte follows a run of first bytes.
                        this.foundSync = i == 172;
                        if (!(i == 64 || i == 65)) {
                            continue;
                        } else {
                            // Reduces the second byte to a flag and rewrites both sync bytes into
                            // the header, so the parser sees all 16 bytes.
                            i = 65 == i ? 1 : 0;
                            this.state = 1;
                            byte[] bArr = header.data;
                            bArr[0] = (byte) -84;
                            bArr[1] = (byte) (i != 0 ? 65 : 64);
                            this.bytesRead = 2;
                            break;
                        }
                    } else {
                        this.foundSync = data.readUnsignedByte() == 172;
                    }
                }
            }
        }
    }

    @Override
    public final void createTracks(TrackOutputFactory output, TrackIdGenerator idGenerator) {
        // The id generator is advanced once; its formatId then names the format and its trackId
        // selects the output track.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.trackId = idGenerator.formatId;
        idGenerator.checkInitialized();
        this.trackOutput = output.track(idGenerator.trackId, 1);
    }

    @Override
    public final void packetFinished(boolean z) {
    }

    @Override
    public final void packetStarted(int i, long j) {
        // Records the packet's start time; frames that complete afterwards use it and advance it.
        this.timeUs = j;
    }
}
