/*
 * Provides a shared Strategy instance through INSTANCE and adds no other members.
 */
package a_plugin;

public final class DefaultStrategy implements Strategy {
    public static final DefaultStrategy INSTANCE = new DefaultStrategy();
}
