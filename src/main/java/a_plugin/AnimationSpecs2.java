/*
 * Holds one shared spring spec, created once at class load from the factory with arguments 0 and
 * 400 and a theme-packed pair.
 */
package a_plugin;

public abstract class AnimationSpecs2 {
    public static final SpringSpec2 DefaultSpring;

    static {
        final PackedIntPairCompanion companion = PackedIntPair.Companion;
        final long packed = ThemeDefaults.packedUnitPairA();
        DefaultSpring = SpringFactory.create(0.0f, 400.0f, new PackedIntPair(packed), 1);
    }
}
