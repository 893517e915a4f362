/*
 * Maps an integer id, fixed at construction, to a drawable resource, either by calling a getter on
 * the generated Drawable0_commonMainKt class or by building a DrawableAsset inline. Each inline
 * branch pairs a key of the form drawable:name with a single ResourceItem whose path ends in that
 * name plus .xml, together with an empty set and two -1L values. Those inline branches allocate a
 * new asset and new sets on every invoke(), while getter branches return whatever the getter
 * returns. Ids 0 to 28 pick one branch each, and every other id takes the default.
 */
package a_plugin;

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Drawable0_commonMainKt;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DrawableResourceFactory implements Function0 {
    /**
     * Selects the branch in invoke(). Because it is final, each instance always resolves the same
     * resource.
     */
    public final int id;

    public DrawableResourceFactory(int i) {
        id = i;
    }

    @Override
    public final Object invoke() {
        // Getter cases and inline cases alternate with no fixed rule. Ids 6 and 7 both concern
        // ic_boiled_rice, with 6 built inline and 7 read through the getter, while ids 10 and 11
        // for ic_book reverse that order. Check each case before reusing an id.
        switch (id) {
            case 0:
                // Id 0 reads the dark advisor icon through its getter. The base name is built
                // inline at id 4 and the light variant at id 25.
                return Drawable0_commonMainKt.getIc_advisor_unassigned_dark();
            case 1:
                // Each inline case repeats one name in both the key and the .xml file path, here
                // ic_boiled_egg_mode, under the same generated resources folder.
                return new DrawableAsset("drawable:ic_boiled_egg_mode", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_boiled_egg_mode.xml", -1L, -1L)));
            case 2:
                return Drawable0_commonMainKt.getIc_boiled_egg_mode_light();
            case 3:
                return new DrawableAsset("drawable:ic_boiled_egg_mode_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_boiled_egg_mode_light.xml", -1L, -1L)));
            case 4:
                return new DrawableAsset("drawable:ic_advisor_unassigned", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_unassigned.xml", -1L, -1L)));
            case 5:
                // Id 5 is the warning icon, reachable in this switch only through its getter.
                return Drawable0_commonMainKt.getIc_add_new_item_warning();
            case 6:
                return new DrawableAsset("drawable:ic_boiled_rice", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_boiled_rice.xml", -1L, -1L)));
            case 7:
                return Drawable0_commonMainKt.getIc_boiled_rice();
            case 8:
                return Drawable0_commonMainKt.getIc_boiled_rice_light();
            case 9:
                return new DrawableAsset("drawable:ic_boiled_rice_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_boiled_rice_light.xml", -1L, -1L)));
            case 10:
                return Drawable0_commonMainKt.getIc_book();
            case 11:
                return new DrawableAsset("drawable:ic_book", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_book.xml", -1L, -1L)));
            case 12:
                return Drawable0_commonMainKt.getIc_book_light();
            case 13:
                return new DrawableAsset("drawable:ic_book_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_book_light.xml", -1L, -1L)));
            case 14:
                // Id 14 reads the dark accessibility getter, while id 15 builds ic_accessibility
                // inline, so the two ids resolve different resource names.
                return Drawable0_commonMainKt.getIc_accessibility_dark();
            case 15:
                return new DrawableAsset("drawable:ic_accessibility", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_accessibility.xml", -1L, -1L)));
            case 16:
                return Drawable0_commonMainKt.getIc_bookmark();
            case 17:
                return new DrawableAsset("drawable:ic_bookmark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bookmark.xml", -1L, -1L)));
            case 18:
                return Drawable0_commonMainKt.getIc_bookmark_added();
            case 19:
                return new DrawableAsset("drawable:ic_bookmark_added", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bookmark_added.xml", -1L, -1L)));
            case 20:
                return Drawable0_commonMainKt.getIc_bookmark_added_light();
            case 21:
                return new DrawableAsset("drawable:ic_bookmark_added_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bookmark_added_light.xml", -1L, -1L)));
            case 22:
                return Drawable0_commonMainKt.getIc_bookmark_light();
            case 23:
                return new DrawableAsset("drawable:ic_bookmark_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bookmark_light.xml", -1L, -1L)));
            // Ids 24 and 26 have no getter counterpart in this switch; both brightness-high
            // variants are built inline.
            case 24:
                return new DrawableAsset("drawable:ic_brightness_high", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_brightness_high.xml", -1L, -1L)));
            case 25:
                return new DrawableAsset("drawable:ic_advisor_unassigned_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_unassigned_light.xml", -1L, -1L)));
            case 26:
                return new DrawableAsset("drawable:ic_brightness_high_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_brightness_high_light.xml", -1L, -1L)));
            case 27:
                // Id 27 is the water calculation icon, reachable only through its getter.
                return Drawable0_commonMainKt.getIc_water_calculation_info();
            case 28:
                return new DrawableAsset("drawable:ic_brightness_low", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_brightness_low.xml", -1L, -1L)));
            // Reached by id 29 and by any id outside 0 to 28. Unexpected ids therefore yield the
            // light low-brightness asset instead of throwing.
            default:
                return new DrawableAsset("drawable:ic_brightness_low_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_brightness_low_light.xml", -1L, -1L)));
        }
    }
}
