/*
 * A function that casts its argument to SidecarDisplayFeature and returns the result of
 * SidecarFeatureTranslator.translate. Any other argument type throws ClassCastException.
 */
package a_plugin;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper implements Function1 {
    @Override
    public final Object invoke(Object object) {
        return SidecarFeatureTranslator.translate((SidecarDisplayFeature) object);
    }
}
