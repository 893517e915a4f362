/*
 * Exposes one shared instance through INSTANCE and declares no other members.
 */
package a_plugin;

public final class DefaultHolder2 {
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
