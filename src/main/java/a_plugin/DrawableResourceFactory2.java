/*
 * Maps an integer selector to one drawable resource descriptor, built lazily when invoke() is
 * called. The selector is fixed at construction, so one instance always yields the same resource;
 * invoke() switches on it and returns a fresh IdentifiedItemSet holding a single ResourceItem.
 * Each identifier is "drawable:" followed by the file's base name, and each item's path points to
 * that same name with an .xml extension inside one generated drawable directory. The identifier
 * and the path must therefore be kept in step when an entry is added or renamed.
 */
package a_plugin;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

// Creates the drawable resource entry chosen by the selector.
public final class DrawableResourceFactory2 implements Function0 {
    /**
     * Index of the resource to build: values 0 to 28 pick a named case, and every other int,
     * negative ones included, falls through to the default entry. Being public and final, it
     * cannot change after construction.
     */
    public final int selector;

    /**
     * Stores the selector only; no range check is done here, so an out-of-range value is not
     * rejected but silently resolves to the default resource when invoke() runs.
     */
    public DrawableResourceFactory2(int selector) {
        this.selector = selector;
    }

    /**
     * Returns Object to satisfy the raw Function0 contract, so callers receive an
     * IdentifiedItemSet and must cast it. Every call allocates new objects rather than caching
     * them, so two calls on the same instance return distinct objects.
     */
    @Override
    public final Object invoke() {
        // Cases are dense from 0 to 28, so the table can be read by index; for example, selector 6
        // yields the id "drawable:ic_rewind_15" with a path ending in "drawable/ic_rewind_15.xml",
        // and selector 7 yields its "_light" counterpart.
        switch (selector) {
            case 0:
                // Every item is built the same way: an empty set as the first argument, the
                // resource path, then -1L for both long arguments. Only the name differs between
                // cases, and setOf wraps the item in a one-element set.
                return new IdentifiedItemSet("drawable:ic_replay_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_replay_2.xml", -1L, -1L)));
            case 1:
                return new IdentifiedItemSet("drawable:ic_replay_2_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_replay_2_light.xml", -1L, -1L)));
            case 2:
                // A plain name is not always followed by its "_light" variant: ic_lock_closed at 2
                // is followed by ic_reverse, and its filled form sits at 14.
                return new IdentifiedItemSet("drawable:ic_lock_closed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lock_closed.xml", -1L, -1L)));
            case 3:
                return new IdentifiedItemSet("drawable:ic_reverse", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_reverse.xml", -1L, -1L)));
            case 4:
                // Here the "_light" variant comes first, with no matching plain entry among these
                // cases, while ic_reverse_light at 5 pairs with ic_reverse at 3.
                return new IdentifiedItemSet("drawable:ic_log_out_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_log_out_light.xml", -1L, -1L)));
            case 5:
                return new IdentifiedItemSet("drawable:ic_reverse_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_reverse_light.xml", -1L, -1L)));
            case 6:
                return new IdentifiedItemSet("drawable:ic_rewind_15", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_rewind_15.xml", -1L, -1L)));
            case 7:
                return new IdentifiedItemSet("drawable:ic_rewind_15_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_rewind_15_light.xml", -1L, -1L)));
            case 8:
                return new IdentifiedItemSet("drawable:ic_rotate_90_degree", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_rotate_90_degree.xml", -1L, -1L)));
            case 9:
                return new IdentifiedItemSet("drawable:ic_rotate_90_degree_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_rotate_90_degree_light.xml", -1L, -1L)));
            case 10:
                return new IdentifiedItemSet("drawable:ic_scale", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_scale.xml", -1L, -1L)));
            case 11:
                return new IdentifiedItemSet("drawable:ic_scale_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_scale_light.xml", -1L, -1L)));
            case 12:
                return new IdentifiedItemSet("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 13:
                return new IdentifiedItemSet("drawable:ic_search_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_search_light.xml", -1L, -1L)));
            case 14:
                return new IdentifiedItemSet("drawable:ic_lock_closed_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lock_closed_filled.xml", -1L, -1L)));
            case 15:
                return new IdentifiedItemSet("drawable:ic_mail", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_mail.xml", -1L, -1L)));
            case 16:
                return new IdentifiedItemSet("drawable:ic_send_to_thermomix", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_send_to_thermomix.xml", -1L, -1L)));
            case 17:
                return new IdentifiedItemSet("drawable:ic_shopping_list", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_shopping_list.xml", -1L, -1L)));
            case 18:
                return new IdentifiedItemSet("drawable:ic_sensor_charger", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_sensor_charger.xml", -1L, -1L)));
            case 19:
                return new IdentifiedItemSet("drawable:ic_shopping_list_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_shopping_list_light.xml", -1L, -1L)));
            case 20:
                // The four signal strength levels run from 20 to 28 in plain/light pairs, but
                // index 27 breaks the run by placing ic_share_ios_light between
                // ic_signal_strength_4 at 26 and its light form at 28. Callers hold bare ints, so
                // any renumbering changes which icon an existing selector returns.
                return new IdentifiedItemSet("drawable:ic_signal_strength_1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_1.xml", -1L, -1L)));
            case 21:
                return new IdentifiedItemSet("drawable:ic_signal_strength_1_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_1_light.xml", -1L, -1L)));
            case 22:
                return new IdentifiedItemSet("drawable:ic_signal_strength_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_2.xml", -1L, -1L)));
            case 23:
                return new IdentifiedItemSet("drawable:ic_signal_strength_2_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_2_light.xml", -1L, -1L)));
            case 24:
                return new IdentifiedItemSet("drawable:ic_signal_strength_3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_3.xml", -1L, -1L)));
            case 25:
                return new IdentifiedItemSet("drawable:ic_signal_strength_3_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_3_light.xml", -1L, -1L)));
            case 26:
                return new IdentifiedItemSet("drawable:ic_signal_strength_4", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_4.xml", -1L, -1L)));
            case 27:
                return new IdentifiedItemSet("drawable:ic_share_ios_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_share_ios_light.xml", -1L, -1L)));
            case 28:
                return new IdentifiedItemSet("drawable:ic_signal_strength_4_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_signal_strength_4_light.xml", -1L, -1L)));
            // Catches every selector outside 0 to 28, so ic_slice is what a caller gets for a
            // mistaken index such as 29 or -1; there is no error path.
            default:
                return new IdentifiedItemSet("drawable:ic_slice", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_slice.xml", -1L, -1L)));
        }
    }
}
