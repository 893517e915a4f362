/*
 * Contract taking a byte array, an object and a MessageDigest to update.
 */
package a_plugin;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] bArr, Object obj, MessageDigest messageDigest);
}
