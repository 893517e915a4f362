/*
 * Splits a LOAS byte stream into frames and parses the stream configuration that frames may carry.
 * From that configuration it publishes a track format, and it writes each frame's payload to the
 * output as one timed sample. consume runs a four-state machine kept across calls, so a sync word
 * or a frame may be split between buffers; frame bytes gather in sampleBuffer, whose array
 * bitReader also reads. createTracks must run before consume, and setTimestamp must run before the
 * first payload. seek restarts the sync search and drops the seen configuration, so payloads are
 * skipped until a frame carries a new one.
 */
package a_plugin;

import java.util.Collections;

/** Parses a continuous AAC audio (LOAS/LATM) byte stream. */
public final class LatmAudioReader implements StreamReader {
    /**
     * Last format sent to the output; a newly built format is sent only when it differs from this
     * one.
     */
    public StateHolder4 format;
    public String codecsDetail;
    public int sampleRate;
    public int channelCount;
    public long frameDurationUs;
    /**
     * 0 looks for the first sync byte, 1 checks the second header byte, 2 reads the low length
     * byte, and 3 gathers the frame body.
     */
    public int state;
    public int position;
    public int frameSize;
    public boolean crcPresent;
    public long otherDataLength;
    public int frameLengthType;
    public int otherDataPresent;
    public int audioObjectType;
    public long timeUs;
    public SampleOutput trackOutput;
    public final ByteBuffer2 sampleBuffer;
    public final BitReader bitReader;
    public final String codecs;
    public final int selectionFlags;
    /**
     * Holds the constructor's first argument, which is written out as the format's language; the
     * language field instead holds the id from createTracks and is written as the format's track
     * id.
     */
    public final String trackId;
    public String language;
    /**
     * True once a frame since the last seek carried a configuration; payloads are written only
     * while it is set.
     */
    public boolean seenConfig;
    public int lastHeader;

    public LatmAudioReader(String language, int selectionFlags, String codecs) {
        this.trackId = language;
        this.selectionFlags = selectionFlags;
        this.codecs = codecs;
        this.sampleBuffer = new ByteBuffer2(1024);
        // Reads straight from the sample buffer's array, so bytes copied into it in state 3 are
        // visible here without a copy.
        this.bitReader = new BitReader(sampleBuffer.data);
        // Marks that no timestamp is known yet; writing a payload before setTimestamp fails the
        // state check.
        this.timeUs = -9223372036854775807L;
    }

    @Override // StreamReader
    public final void consume(ByteBuffer2 byteBuffer) throws StreamParseException {
        Exceptions.checkNotNull(this.trackOutput);
        while (byteBuffer.bytesLeft() > 0) {
            int i = this.state;
            if (i == 0) {
                if (byteBuffer.readUnsignedByte() == 86) {
                    this.state = 1;
                }
            } else if (i != 1) {
                if (i == 2) {
                    // -225 is ~224, so the top three header bits are cleared and the low five
                    // become the high bits of the size; e.g. header 0xE1 then byte 0x10 gives (1
                    // << 8) | 16 = 272 bytes.
                    int size = ((this.lastHeader & (-225)) << 8) | byteBuffer.readUnsignedByte();
                    this.frameSize = size;
                    ByteBuffer2 buffer = this.sampleBuffer;
                    if (size > buffer.data.length) {
                        buffer.reset(size);
                        byte[] data = this.sampleBuffer.data;
                        this.bitReader.reset(data.length, data);
                    }
                    this.position = 0;
                    this.state = 3;
                } else {
                    if (i != 3) {
                        throw new IllegalStateException();
                    }
                    // Copies no more than the frame still needs, so one frame can be completed
                    // over several consume calls.
                    int min = Math.min(byteBuffer.bytesLeft(), this.frameSize - this.position);
                    byte[] target = this.bitReader.data;
                    int offset = this.position;
                    byteBuffer.readBytes(offset, min, target);
                    int newPosition = offset + min;
                    this.position = newPosition;
                    if (newPosition == this.frameSize) {
                        this.bitReader.setPosition(0);
                        if (!this.bitReader.readBit()) {
                            this.seenConfig = true;
                            int audioMuxVersion = this.bitReader.readBits(1);
                            int muxVersionA = audioMuxVersion == 1 ? this.bitReader.readBits(1) : 0;
                            this.otherDataPresent = muxVersionA;
                            if (muxVersionA != 0) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            if (audioMuxVersion == 1) {
                                // Version 1 carries a length-prefixed value here: 2 bits give its
                                // byte count minus one, then that many bytes are read and dropped.
                                this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                            }
                            if (!this.bitReader.readBit()) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            this.audioObjectType = this.bitReader.readBits(6);
                            int programCount = this.bitReader.readBits(4);
                            int layerCount = this.bitReader.readBits(3);
                            if (programCount != 0 || layerCount != 0) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            if (audioMuxVersion == 0) {
                                // The configuration is parsed once to learn how many bits it
                                // spans, then the reader is rewound and those bits are copied out
                                // as the format's initialisation data, rounded up to whole bytes.
                                int startPosition = this.bitReader.getPosition();
                                int bitsBefore = this.bitReader.bitsLeft();
                                AudioConfig audioConfig = ComposableLambdaFactory2.parseAudioConfig(this.bitReader, true);
                                this.codecsDetail = audioConfig.codecs;
                                this.sampleRate = audioConfig.sampleRate;
                                this.channelCount = audioConfig.channelCount;
                                int configBits = bitsBefore - this.bitReader.bitsLeft();
                                this.bitReader.setPosition(startPosition);
                                byte[] configData = new byte[(configBits + 7) / 8];
                                this.bitReader.readBitsInto(configBits, configData);
                                StateHolderBuilder builder = new StateHolderBuilder();
                                builder.language = this.trackId;
                                builder.mimeType = MimeTypeUtil.normalize(this.codecs);
                                builder.sampleMimeType = MimeTypeUtil.normalize("audio/mp4a-latm");
                                builder.codecs = this.codecsDetail;
                                builder.channelCount = this.channelCount;
                                builder.sampleRate = this.sampleRate;
                                builder.initializationData = Collections.singletonList(configData);
                                builder.trackId = this.language;
                                builder.selectionFlags = this.selectionFlags;
                                StateHolder4 stateHolder4 = new StateHolder4(builder);
                                if (!stateHolder4.equals(this.format)) {
                                    this.format = stateHolder4;
                                    // Microseconds per frame of 1024 samples, using integer
                                    // division; e.g. at 48000 Hz, 1024000000 / 48000 gives 21333.
                                    this.frameDurationUs = 1024000000 / stateHolder4.sampleRate;
                                    this.trackOutput.format(stateHolder4);
                                }
                            } else {
                                // Version 1 gives the configuration's bit length first. After
                                // parsing, the reader skips whatever bits the parser left, e.g. a
                                // length of 40 with 35 bits parsed skips 5, so reading resumes
                                // right after the configuration.
                                int lengthBits = (this.bitReader.readBits(2) + 1) * 8;
                                int configLength = this.bitReader.readBits(lengthBits);
                                int remainingBefore = this.bitReader.bitsLeft();
                                AudioConfig audioConfig2 = ComposableLambdaFactory2.parseAudioConfig(this.bitReader, true);
                                this.codecsDetail = audioConfig2.codecs;
                                this.sampleRate = audioConfig2.sampleRate;
                                this.channelCount = audioConfig2.channelCount;
                                int remainingAfter = this.bitReader.bitsLeft();
                                BitReader bitReader = this.bitReader;
                                bitReader.skipBits(configLength - (remainingBefore - remainingAfter));
                            }
                            int lengthType = this.bitReader.readBits(3);
                            this.frameLengthType = lengthType;
                            // Each frame length type is followed by a different number of bits to
                            // skip; type 2 has no case and ends in an IllegalStateException.
                            if (lengthType == 0) {
                                this.bitReader.skipBits(8);
                            } else if (lengthType == 1) {
                                this.bitReader.skipBits(9);
                            } else if (lengthType == 3 || lengthType == 4 || lengthType == 5) {
                                this.bitReader.skipBits(6);
                            } else if (lengthType == 6 || lengthType == 7) {
                                this.bitReader.skipBits(1);
                            } else {
                                throw new IllegalStateException();
                            }
                            boolean hasOtherData = this.bitReader.readBit();
                            this.crcPresent = hasOtherData;
                            this.otherDataLength = 0L;
                            if (hasOtherData) {
                                if (audioMuxVersion == 1) {
                                    this.otherDataLength = this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                                } else {
                                    // In version 0 the length is built from 8-bit groups, each
                                    // preceded by a continue bit; e.g. groups 1 then 2, with the
                                    // second's bit clear, give (1 << 8) + 2 = 258.
                                    while (true) {
                                        boolean more = this.bitReader.readBit();
                                        this.otherDataLength = (this.otherDataLength << 8) + this.bitReader.readBits(8);
                                        if (!more) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (this.bitReader.readBit()) {
                                this.bitReader.skipBits(8);
                            }
                        }
                        // A payload follows the configuration; without any configuration seen yet it is skipped.
                        if (this.seenConfig) {
                            // These three fields persist from the last configuration, so any
                            // non-zero value makes every later frame throw until a new
                            // configuration arrives.
                            if (this.otherDataPresent != 0) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            if (this.audioObjectType != 0) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            if (this.frameLengthType != 0) {
                                throw StreamParseException.createMalformed(null, null);
                            }
                            int payloadLength = 0;
                            int lengthByte;
                            // The payload length is the sum of the length bytes read until one is
                            // below 255; e.g. 255, 255, 10 gives 520.
                            do {
                                lengthByte = this.bitReader.readBits(8);
                                payloadLength += lengthByte;
                            } while (lengthByte == 255);
                            int bitPosition = this.bitReader.getPosition();
                            // When the payload starts on a byte boundary, the sample buffer is
                            // pointed at it in place; otherwise its bits are first copied to the
                            // start of the shared array.
                            if ((bitPosition & 7) == 0) {
                                this.sampleBuffer.setPosition(bitPosition >> 3);
                            } else {
                                this.bitReader.readBitsInto(payloadLength * 8, this.sampleBuffer.data);
                                this.sampleBuffer.setPosition(0);
                            }
                            this.trackOutput.sampleData(this.sampleBuffer, payloadLength, 0);
                            Exceptions.checkState(this.timeUs != -9223372036854775807L);
                            // Each payload is one sample at the current time, which then advances
                            // by one frame duration.
                            this.trackOutput.sampleMetadata(this.timeUs, 1, payloadLength, 0, null);
                            this.timeUs += this.frameDurationUs;
                            if (this.crcPresent) {
                                this.bitReader.skipBits((int) this.otherDataLength);
                            }
                        }
                        this.state = 0;
                    }
                }
            } else {
                int header = byteBuffer.readUnsignedByte();
                // Only a second byte with its top three bits set completes the sync word. Another
                // 86 stays in state 1 as a possible new start, and any other byte restarts the
                // search.
                if ((header & 224) == 224) {
                    this.lastHeader = header;
                    this.state = 2;
                } else if (header != 86) {
                    this.state = 0;
                }
            }
        }
    }

    /**
     * Gets this reader's output track from a newly generated id and keeps the generator's format
     * id for later formats.
     */
    @Override // StreamReader
    public final void createTracks(TrackProvider extractorOutput, TrackIdSource removedTrackId) {
        removedTrackId.generateNewId();
        removedTrackId.checkInitialized();
        this.trackOutput = extractorOutput.track(removedTrackId.trackId, 1);
        removedTrackId.checkInitialized();
        this.language = removedTrackId.formatId;
    }

    @Override // StreamReader
    public final void seek() {
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.seenConfig = false;
    }

    @Override // StreamReader
    public final void onPacketLoss(boolean flag) {
    }

    /**
     * Stores the time for the next sample; the flags argument is not read.
     */
    @Override // StreamReader
    public final void setTimestamp(int flags, long timeUs) {
        this.timeUs = timeUs;
    }
}
