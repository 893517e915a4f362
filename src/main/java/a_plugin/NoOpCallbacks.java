/*
 * Shared stateless UuidGenerator instance that declares no members of its own.
 */
package a_plugin;

public final class NoOpCallbacks implements UuidGenerator {
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();
}
