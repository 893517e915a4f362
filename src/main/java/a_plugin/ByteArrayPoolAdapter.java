/*
 * Describes byte arrays to an array strategy: each element is one byte, an array's size in bytes
 * is its length, and new arrays come zero-filled.
 */
package a_plugin;

public final class ByteArrayPoolAdapter implements ArrayStrategy {
    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final int getSizeInBytes(Object obj) {
        byte[] array = (byte[]) obj;
        return array.length;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public final Object newArray(int i) {
        byte[] array = new byte[i];
        return array;
    }
}
