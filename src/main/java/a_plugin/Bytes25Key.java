/*
 * Represents 25 bytes as certificate data. The constructor checks the length and caches the array
 * hash. equals compares that hash first, then fetches the other object's bytes through a wrapped
 * reference and compares them element by element. Subclasses supply the bytes.
 */
package a_plugin;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class Bytes25Key extends CertDataBinder {
    public final int hash;

    public Bytes25Key(byte[] bytes) {
        // Any other length fails here, before the hash is taken.
        PluginHelpers.requireArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] getLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports ISO-8859-1, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getDataHash() {
        return this.hash;
    }

    @Override
    public final ObjectRef getWrappedBytes() {
        byte[] bytes = getBytes();
        return new ObjectRefImpl(bytes);
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CertData)) {
            return false;
        }
        try {
            CertData other = (CertData) obj;
            if (other.getDataHash() != this.hash) {
                return false;
            }
            ObjectRef wrapped = other.getWrappedBytes();
            if (wrapped != null) {
                return Arrays.equals(getBytes(), (byte[]) ObjectRefImpl.unwrap(wrapped));
            }
            return false;
        } catch (RemoteException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
