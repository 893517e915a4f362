/*
 * Holds one shared animation spec, built once at class load by AnimationSpecs.tween with 300, 0,
 * EasingCurve.DEFAULT and 2.
 */
package a_plugin;

public abstract class AnimationDefaults {

    //region PROPERTIES
    public static final TimedAnimationSpec defaultSpec;
    //endregion PROPERTIES

    static {
        final AnimationToken token = AnimationTokens.DEFAULT_TOKEN;
        defaultSpec = AnimationSpecs.tween(
                300,
                0,
                EasingCurve.DEFAULT,
                2
        );
    }
}
