/*
 * Base for effects whose platform RenderEffect is built once by the subclass through
 * createRenderEffect and cached in renderEffect; setting that field to null makes the next call
 * rebuild it.
 */
package a_plugin

import android.graphics.RenderEffect
import kotlin.jvm.internal.DefaultConstructorMarker

abstract class CachedRenderEffect(marker: DefaultConstructorMarker?) {
    var renderEffect: RenderEffect? = null

    // Creates the platform effect once and reuses it afterwards.
    fun asAndroidRenderEffect(): RenderEffect {
        var effect = renderEffect
        if (effect == null) {
            effect = createRenderEffect()
            renderEffect = effect
        }
        return effect
    }

    abstract fun createRenderEffect(): RenderEffect
}
