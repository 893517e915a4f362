/*
 * A Function1 that casts its argument to SidecarDisplayFeature and returns what
 * SidecarFeatureConverter.convert gives for it.
 */
package a_plugin;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureMapper2 implements Function1 {
    @Override
    public final Object invoke(Object feature) {
        return SidecarFeatureConverter.convert((SidecarDisplayFeature) feature);
    }
}
