/*
 * Builds one spring spec at class load, shared by every reader of spring.
 */
package a_plugin;

public abstract class AnimationSpecs3 {
    public static final SpringSpec2 spring;

    static {
        MotionDefaults.Companion companion = MotionDefaults.Companion;
        spring = SpringFactory.spring(0.0f, 400.0f, SpringThresholds.DEFAULT, 1);
    }
}
