/*
 * Reads bytes from a uri that ContentResolver can open, following BaseDataSource's open, read and
 * close. open normalizes the uri, opens an AssetFileDescriptor and skips to the requested position
 * inside the descriptor's region. It then sets bytesRemaining from the descriptor length, the
 * channel size or the requested length. read uses up that budget, and close releases the stream
 * and descriptor and ends the transfer. Failures reach the caller as DataSourceException carrying
 * a numeric code.
 */
package a_plugin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentUriDataSource extends BaseDataSource {
    public AssetFileDescriptor assetFileDescriptor;
    public final ContentResolver contentResolver;
    public Uri uri;
    public FileInputStream fileInputStream;
    /**
     * A value of -1 means the length is unknown. Reads are then limited only by the caller's count
     * and the end of the stream.
     */
    public long bytesRemaining;
    /**
     * Set only when open succeeds, so close calls transferEnded once for each successful open and
     * never after a failed one.
     */
    public boolean opened;

    public static class DataSourceException extends BaseDataSourceException {
        @Deprecated
        public DataSourceException(IOException iOException) {
            // This constructor always uses code 2000.
            this(iOException, 2000);
        }

        public DataSourceException(IOException iOException, int i) {
            super(iOException, i);
        }
    }

    public ContentUriDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final void close() throws DataSourceException {
        this.uri = null;
        // The nested finally blocks still close the descriptor and reset every field when closing
        // the stream throws. If both closes throw, the descriptor's exception replaces the
        // stream's.
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        } finally {
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e2) {
                throw new DataSourceException(e2, 2000);
            } finally {
                this.assetFileDescriptor = null;
                // Repeated close calls, or a close after a failed open, skip transferEnded because
                // opened is already false.
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        try {
            Uri normalizeScheme = dataSpec.uri.normalizeScheme();
            this.uri = normalizeScheme;
            prepareOpen();
            boolean equals = Objects.equals(normalizeScheme.getScheme(), "content");
            ContentResolver contentResolver = this.contentResolver;
            AssetFileDescriptor openTypedAssetFileDescriptor;
            if (equals) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                openTypedAssetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
            } else {
                openTypedAssetFileDescriptor = contentResolver.openAssetFileDescriptor(normalizeScheme, "r");
            }
            // Stored before any check below. If open then throws, close still releases this
            // descriptor and the stream.
            this.assetFileDescriptor = openTypedAssetFileDescriptor;
            boolean z2 = false;
            if (openTypedAssetFileDescriptor != null) {
                // getLength returns -1 (UNKNOWN_LENGTH) when the region runs to the end of the
                // file.
                long length = openTypedAssetFileDescriptor.getLength();
                long startOffset = openTypedAssetFileDescriptor.getStartOffset();
                FileInputStream fileInputStream = new FileInputStream(openTypedAssetFileDescriptor.getFileDescriptor());
                this.fileInputStream = fileInputStream;
                if (length != -1 && dataSpec.position > length) {
                    DataSourceException dataSourceException;
                    dataSourceException = new DataSourceException(null, 2008);
                    throw dataSourceException;
                }
                long j = dataSpec.position;
                // The skip must land exactly on startOffset plus position. With offset 100 and
                // position 50, skip(150) must return 150, and 150 - 100 == 50. A shorter skip
                // gives code 2008.
                if (fileInputStream.skip(startOffset + j) - startOffset == j) {
                    if (length == -1) {
                        FileChannel channel = fileInputStream.getChannel();
                        long size = channel.size();
                        // A channel that reports size 0 is treated as unknown length (-1), not as
                        // empty.
                        if (size == 0) {
                            this.bytesRemaining = -1;
                        } else {
                            // The channel position already includes the skip. With size 1000 and
                            // position 150, 850 bytes remain.
                            long position = size - channel.position();
                            this.bytesRemaining = position;
                            if (position < 0) {
                                DataSourceException dataSourceException;
                                dataSourceException = new DataSourceException(null, 2008);
                                throw dataSourceException;
                            }
                        }
                    } else {
                        // With length 400 and position 50, 350 bytes remain.
                        long j2 = length - j;
                        this.bytesRemaining = j2;
                        if (j2 < 0) {
                            DataSourceException dataSourceException;
                            dataSourceException = new DataSourceException(null, 2008);
                            throw dataSourceException;
                        }
                    }
                    // A requested length replaces an unknown budget and otherwise caps it. With
                    // 350 remaining and 100 requested, the budget becomes 100.
                    if (dataSpec.length != -1) {
                        long j3 = this.bytesRemaining;
                        this.bytesRemaining = j3 == -1 ? dataSpec.length : Math.min(j3, dataSpec.length);
                    }
                    this.opened = true;
                    transferStarted(dataSpec);
                    if (dataSpec.length != -1) {
                        z2 = true;
                    }
                    // Returns the requested length when one was given. Otherwise it returns
                    // bytesRemaining, which may be -1 for unknown.
                    return z2 ? dataSpec.length : this.bytesRemaining;
                }
                DataSourceException dataSourceException;
                dataSourceException = new DataSourceException(null, 2008);
                throw dataSourceException;
            }
            // Reached only when the resolver returned no descriptor.
            String valueOf = String.valueOf(normalizeScheme);
            IOException iOException = new IOException(valueOf.length() != 0 ? "Could not open file descriptor for: ".concat(valueOf) : new String("Could not open file descriptor for: "));
            throw new DataSourceException(iOException, 2000);
        } catch (DataSourceException e) {
            throw e;
        } catch (IOException e2) {
            // FileNotFoundException maps to code 2005 and any other IOException to 2000.
            throw new DataSourceException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws DataSourceException {
        // A zero-length request returns 0 even when no data is left.
        if (i2 == 0) {
            return 0;
        }
        long j = this.bytesRemaining;
        // Once the budget is used up, read returns -1 without touching the stream.
        if (j == 0) {
            return -1;
        }
        try {
            // Clamped to the budget. With 5 bytes left and 4096 requested, at most 5 are read. The
            // int cast is safe because the minimum never exceeds i2.
            int i3 = j != -1 ? (int) Math.min(j, (long) i2) : i2;
            FileInputStream fileInputStream = this.fileInputStream;
            String device = MediaUtil.DEVICE;
            int read = fileInputStream.read(bArr, i, i3);
            // At end of stream, -1 is returned before any counter changes.
            if (read == -1) {
                return -1;
            }
            long j2 = this.bytesRemaining;
            // An unknown budget stays -1 instead of going negative.
            if (j2 != -1) {
                this.bytesRemaining = j2 - ((long) read);
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        }
    }
}
