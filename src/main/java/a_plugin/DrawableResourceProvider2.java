/*
 * Supplies one drawable resource description, chosen by an index fixed at construction, to code
 * that expects a Function0. Each invoke builds an IdentifiedItemSet keyed "drawable:" plus the
 * file's base name. That set holds one ResourceItem pointing at the matching XML file, and every
 * file sits in the same generated-resources directory.
 */
package a_plugin;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DrawableResourceProvider2 implements Function0 {
    /**
     * Selects the case in invoke: 0 to 28 pick explicit entries, and any other value, negative
     * ones included, falls to the default entry.
     */
    public final int index;

    public DrawableResourceProvider2(int i) {
        this.index = i;
    }

    /**
     * Nothing is cached: every call builds a new set and item, so two calls never return the same
     * object. Every ResourceItem gets an empty set and -1 for both long arguments.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each key must name the same file as its path, as in every case here; a new case has to
        // keep the two in step by hand.
        switch (this.index) {
            // Index order does not follow file names. A light variant usually sits right after its
            // base (2 and 3, 12 and 13, 14 and 15), but some pairs are split.
            case 0:
                return new IdentifiedItemSet("drawable:ic_shift_filled_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_shift_filled_light.xml", -1L, -1L)));
            case 1:
                return new IdentifiedItemSet("drawable:ic_steaming_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_steaming_light.xml", -1L, -1L)));
            case 2:
                return new IdentifiedItemSet("drawable:ic_stirring_soft", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stirring_soft.xml", -1L, -1L)));
            case 3:
                return new IdentifiedItemSet("drawable:ic_stirring_soft_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stirring_soft_light.xml", -1L, -1L)));
            case 4:
                return new IdentifiedItemSet("drawable:ic_stop", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stop.xml", -1L, -1L)));
            // The stop icons interleave: index 4's light variant is at 8 and index 5's is at 7.
            case 5:
                return new IdentifiedItemSet("drawable:ic_stop_circle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stop_circle.xml", -1L, -1L)));
            // Index 6 is the base settings icon; its light variant is far away, at 18.
            case 6:
                return new IdentifiedItemSet("drawable:ic_settings", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_settings.xml", -1L, -1L)));
            case 7:
                return new IdentifiedItemSet("drawable:ic_stop_circle_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stop_circle_light.xml", -1L, -1L)));
            case 8:
                return new IdentifiedItemSet("drawable:ic_stop_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_stop_light.xml", -1L, -1L)));
            case 9:
                return new IdentifiedItemSet("drawable:ic_store", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_store.xml", -1L, -1L)));
            case 10:
                return new IdentifiedItemSet("drawable:ic_store_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_store_light.xml", -1L, -1L)));
            // Index 11 is a light variant with no base entry in this switch, as are indices 0 and
            // 1.
            case 11:
                return new IdentifiedItemSet("drawable:ic_shift_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_shift_light.xml", -1L, -1L)));
            case 12:
                return new IdentifiedItemSet("drawable:ic_sugar_stages", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_sugar_stages.xml", -1L, -1L)));
            case 13:
                return new IdentifiedItemSet("drawable:ic_sugar_stages_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_sugar_stages_light.xml", -1L, -1L)));
            case 14:
                return new IdentifiedItemSet("drawable:ic_tablet", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tablet.xml", -1L, -1L)));
            case 15:
                return new IdentifiedItemSet("drawable:ic_tablet_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tablet_light.xml", -1L, -1L)));
            case 16:
                return new IdentifiedItemSet("drawable:ic_tag", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tag.xml", -1L, -1L)));
            case 17:
                return new IdentifiedItemSet("drawable:ic_tag_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tag_light.xml", -1L, -1L)));
            case 18:
                return new IdentifiedItemSet("drawable:ic_settings_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_settings_light.xml", -1L, -1L)));
            case 19:
                return new IdentifiedItemSet("drawable:ic_tap", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tap.xml", -1L, -1L)));
            case 20:
                return new IdentifiedItemSet("drawable:ic_tap_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_tap_light.xml", -1L, -1L)));
            case 21:
                return new IdentifiedItemSet("drawable:ic_temperature_high", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_temperature_high.xml", -1L, -1L)));
            // Index 22 has no light variant here and sits between the high-temperature icon at 21
            // and that icon's light variant at 23.
            case 22:
                return new IdentifiedItemSet("drawable:ic_shopping_basket", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_shopping_basket.xml", -1L, -1L)));
            case 23:
                return new IdentifiedItemSet("drawable:ic_temperature_high_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_temperature_high_light.xml", -1L, -1L)));
            case 24:
                return new IdentifiedItemSet("drawable:ic_thermomix_sensor", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thermomix_sensor.xml", -1L, -1L)));
            case 25:
                return new IdentifiedItemSet("drawable:ic_thermomix_sensor_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thermomix_sensor_light.xml", -1L, -1L)));
            case 26:
                return new IdentifiedItemSet("drawable:ic_thermomix_tm7", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thermomix_tm7.xml", -1L, -1L)));
            case 27:
                return new IdentifiedItemSet("drawable:ic_thermomix_tm7_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thermomix_tm7_light.xml", -1L, -1L)));
            case 28:
                return new IdentifiedItemSet("drawable:ic_thickening_mode", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thickening_mode.xml", -1L, -1L)));
            // Serves index 29 and every unexpected index, so a wrong index quietly yields this
            // icon instead of failing.
            default:
                return new IdentifiedItemSet("drawable:ic_thickening_mode_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_thickening_mode_light.xml", -1L, -1L)));
        }
    }
}
