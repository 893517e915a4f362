/*
 * Exposes one shared instance of a ParcelableSerializer subclass that adds no members.
 */
package a_plugin;

public final class NoOpHolder extends ParcelableSerializer {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
