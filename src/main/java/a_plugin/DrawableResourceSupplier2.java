/*
 * Builds, on each invoke, one drawable resource descriptor chosen by a fixed index. The switch
 * maps the index to an identifier of the form drawable:<name> and to a resource file path, and the
 * path is wrapped in a single resource item with no qualifiers. One instance serves one index, so
 * a set of icons needs one supplier per icon. Each call returns a newly built descriptor rather
 * than a cached one.
 */
package a_plugin;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Implementing the Kotlin no-argument function type lets any code that accepts a () -> Any?
 * function call invoke to get the descriptor.
 */
public final class DrawableResourceSupplier2 implements Function0 {
    /**
     * Selector fixed at construction; values 0 through 28 choose a named drawable, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int index;

    public DrawableResourceSupplier2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Both locals start null, but every branch including default assigns both, so neither
        // reaches the constructor call as null.
        String path = null;
        String id = null;
        // Branch order does not follow the icon names alphabetically; for example, index 4 is
        // ic_cooking_light, between ic_launch_light and ic_decrease_1. So an index has to be
        // looked up in this table, not derived by sorting names. Each case carries its own number,
        // so adding one shifts no other index, but renumbering one changes which icon existing
        // callers get.
        switch (i) {
            case 0:
                // Identifier and file share the icon name: the path puts the generated resources
                // directory in front and adds the .xml suffix, so index 0 gives drawable:ic_kettle
                // and a path ending in drawable/ic_kettle.xml.
                id = "drawable:ic_kettle";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_kettle.xml";
                break;
            case 1:
                id = "drawable:ic_kettle_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_kettle_light.xml";
                break;
            case 2:
                id = "drawable:ic_launch";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_launch.xml";
                break;
            case 3:
                id = "drawable:ic_launch_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_launch_light.xml";
                break;
            case 4:
                id = "drawable:ic_cooking_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cooking_light.xml";
                break;
            case 5:
                id = "drawable:ic_decrease_1";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_decrease_1.xml";
                break;
            case 6:
                id = "drawable:ic_lightbulb";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lightbulb.xml";
                break;
            case 7:
                id = "drawable:ic_mail_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_mail_light.xml";
                break;
            case 8:
                id = "drawable:ic_lightbulb_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lightbulb_light.xml";
                break;
            case 9:
                id = "drawable:ic_manual_values";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_manual_values.xml";
                break;
            case 10:
                id = "drawable:ic_manual_values_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_manual_values_light.xml";
                break;
            case 11:
                id = "drawable:ic_map";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_map.xml";
                break;
            case 12:
                id = "drawable:ic_map_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_map_light.xml";
                break;
            case 13:
                id = "drawable:ic_menu";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu.xml";
                break;
            case 14:
                id = "drawable:ic_menu_context";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu_context.xml";
                break;
            case 15:
                id = "drawable:ic_menu_context_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu_context_light.xml";
                break;
            case 16:
                id = "drawable:ic_menu_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu_light.xml";
                break;
            case 17:
                // The two lock icons sit at 17 and 28, apart from each other, and only their light
                // variants appear in this table.
                id = "drawable:ic_lock_closed_filled_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lock_closed_filled_light.xml";
                break;
            case 18:
                id = "drawable:ic_menu_more";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu_more.xml";
                break;
            case 19:
                id = "drawable:ic_menu_more_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_menu_more_light.xml";
                break;
            case 20:
                id = "drawable:ic_link";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_link.xml";
                break;
            case 21:
                // Indices 21 to 23 are ic_minus, ic_minus_circle and ic_minus_circle_filled, and
                // their light variants follow at 24 to 26 in the reverse order.
                id = "drawable:ic_minus";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus.xml";
                break;
            case 22:
                id = "drawable:ic_minus_circle";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus_circle.xml";
                break;
            case 23:
                id = "drawable:ic_minus_circle_filled";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus_circle_filled.xml";
                break;
            case 24:
                id = "drawable:ic_minus_circle_filled_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus_circle_filled_light.xml";
                break;
            case 25:
                id = "drawable:ic_minus_circle_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus_circle_light.xml";
                break;
            case 26:
                id = "drawable:ic_minus_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_minus_light.xml";
                break;
            case 27:
                id = "drawable:ic_more";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_more.xml";
                break;
            case 28:
                id = "drawable:ic_lock_closed_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_lock_closed_light.xml";
                break;
            // Default covers index 29 and any value outside 0 to 28, so an out-of-range index
            // still yields ic_more_light and nothing throws.
            default:
                id = "drawable:ic_more_light";
                path = "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_more_light.xml";
                break;
        }
        // The returned descriptor pairs the identifier with a one-element set. That set holds a
        // resource item built from an empty qualifier set, the path, and -1 for both long
        // arguments. The sets and the item are created anew on every call.
        return new IdentifiedItemSet(id, SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), path, -1L, -1L)));
    }
}
