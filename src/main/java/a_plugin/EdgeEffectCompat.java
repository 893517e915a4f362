/*
 * Forwards a pull with its distance and displacement straight to EdgeEffect.onPull.
 */
package a_plugin;

import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static void pull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
