/*
 * Function1 that casts its argument to SidecarDisplayFeature and returns
 * SidecarFeatureConverter.translate of it; any other argument type throws ClassCastException.
 */
package a_plugin;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureMapper implements Function1 {

    //region FUNCTIONS
    @Override
    public final Object invoke(final Object o) {
        return SidecarFeatureConverter.translate((SidecarDisplayFeature)o);
    }
    //endregion FUNCTIONS
}
