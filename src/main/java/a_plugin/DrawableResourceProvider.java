/*
 * Maps an integer index to the description of one drawable resource, handed out through Function0
 * so the lookup runs only when invoked. Most indices build a fresh IdentifiedItemSet. Its id is
 * "drawable:" plus a name, and its set holds one ResourceItem pointing at the matching XML file
 * under the drawable folder of the UI components generated resources. Indices 3 and 15 instead
 * return the objects supplied by Drawable0_commonMainKt. The index is fixed at construction, so a
 * provider always describes the same drawable.
 */
package a_plugin;

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Drawable0_commonMainKt;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DrawableResourceProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 pick a specific drawable, and every other
     * value, negatives included, falls to the default.
     */
    public final int index;

    public DrawableResourceProvider(int index) {
        this.index = index;
    }


    /**
     * No caching is done. For the built cases, two calls on the same provider return two distinct
     * IdentifiedItemSet objects, so a caller that compares by identity must keep its first result.
     */
    @Override
    public final Object invoke() {
        // The index order is not alphabetical, and light variants do not always sit next to their
        // base icon. Renumbering any case changes which drawable every existing caller gets.
        switch (index) {
            case 0:
                // Each built entry follows one pattern, and all of its parts must stay in step
                // when an icon is added. The id after the drawable: prefix matches the XML file
                // name, the first ResourceItem argument is an empty set, and both trailing long
                // arguments are -1.
                return new IdentifiedItemSet("drawable:ic_checkmark_circle_filled_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark_circle_filled_light.xml",
                                        -1L, -1L)
                        ));
            case 1:
                // Index 1 is the base left arrow. Its light variant is at 13 and the upward left
                // arrow at 25, neither of them adjacent.
                return new IdentifiedItemSet("drawable:ic_arrow_left",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_arrow_left.xml",
                                        -1L, -1L)
                        ));
            case 2:
                // Index 2 is the outlined circle checkmark in its light form, while index 0 is the
                // filled one. No non-light circle checkmark exists in this switch.
                return new IdentifiedItemSet("drawable:ic_checkmark_circle_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark_circle_light.xml",
                                        -1L, -1L)
                        ));
            case 3:
                // Unlike the built cases, this returns whatever getIntermittentFastingDrawable
                // provides, so the id, the path and whether a new object is made per call are
                // decided there.
                return Drawable0_commonMainKt.getIntermittentFastingDrawable();

            case 4:
                // Plain checkmark, light form only. Together with 0 and 2 it completes the three
                // checkmark entries.
                return new IdentifiedItemSet("drawable:ic_checkmark_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark_light.xml",
                                        -1L, -1L)
                        ));
            case 5:
                // Indices 5 and 6 form a base and light pair. The same pairing repeats at 7 and 8,
                // 20 and 21, and 22 and 23.
                return new IdentifiedItemSet("drawable:ic_chef_hut",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_chef_hut.xml",
                                        -1L, -1L)
                        ));
            case 6:
                return new IdentifiedItemSet("drawable:ic_chef_hut_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_chef_hut_light.xml",
                                        -1L, -1L)
                        ));
            case 7:
                return new IdentifiedItemSet("drawable:ic_cleaning",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cleaning.xml",
                                        -1L, -1L)
                        ));
            case 8:
                return new IdentifiedItemSet("drawable:ic_cleaning_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cleaning_light.xml",
                                        -1L, -1L)
                        ));
            case 9:
                // The close icon family is spread over 9, 10, 12, 14, 16, 17, 18 and 19. The light
                // form of this base close icon is at 19, ten indices away.
                return new IdentifiedItemSet("drawable:ic_close",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close.xml",
                                        -1L, -1L)
                        ));
            case 10:
                return new IdentifiedItemSet("drawable:ic_close_circle",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_circle.xml",
                                        -1L, -1L)
                        ));

            case 11:
                // Index 11 interrupts the close icon run with an advisor icon. The other advisor
                // entry is at 24, not next to it.
                return new IdentifiedItemSet("drawable:ic_advisor_assigned_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_assigned_light.xml",
                                        -1L, -1L)
                        ));

            case 12:
                return new IdentifiedItemSet("drawable:ic_close_circle_filled",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_circle_filled.xml",
                                        -1L, -1L)
                        ));
            case 13:
                return new IdentifiedItemSet("drawable:ic_arrow_left_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_arrow_left_light.xml",
                                        -1L, -1L)
                        ));

            case 14:
                return new IdentifiedItemSet("drawable:ic_close_circle_filled_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_circle_filled_light.xml",
                                        -1L, -1L)
                        ));
            case 15:
                // This is the second delegated case. Like index 3, it reads from
                // Drawable0_commonMainKt instead of building an item here.
                return Drawable0_commonMainKt.getIntuitiveEatingDrawable();

            case 16:
                return new IdentifiedItemSet("drawable:ic_close_circle_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_circle_light.xml",
                                        -1L, -1L)
                        ));
            case 17:
                // Keyboard close icon. Its light form follows directly at 18.
                return new IdentifiedItemSet("drawable:ic_close_keyboard",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_keyboard.xml",
                                        -1L, -1L)
                        ));


            case 18:
                return new IdentifiedItemSet("drawable:ic_close_keyboard_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_keyboard_light.xml",
                                        -1L, -1L)
                        ));
            case 19:
                return new IdentifiedItemSet("drawable:ic_close_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_close_light.xml",
                                        -1L, -1L)
                        ));

            case 20:
                return new IdentifiedItemSet("drawable:ic_collection",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_collection.xml",
                                        -1L, -1L)
                        ));
            case 21:
                return new IdentifiedItemSet("drawable:ic_collection_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_collection_light.xml",
                                        -1L, -1L)
                        ));

            case 22:
                // The plural ic_collections at 22 and 23 is a separate file from ic_collection at
                // 20 and 21. An off-by-two index therefore silently shows a different drawable.
                return new IdentifiedItemSet("drawable:ic_collections",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_collections.xml",
                                        -1L, -1L)
                        ));

            case 23:
                return new IdentifiedItemSet("drawable:ic_collections_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_collections_light.xml",
                                        -1L, -1L)
                        ));

            case 24:
                return new IdentifiedItemSet("drawable:ic_advisor_demo",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_demo.xml",
                                        -1L, -1L)
                        ));

            case 25:
                return new IdentifiedItemSet("drawable:ic_arrow_left_up",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_arrow_left_up.xml",
                                        -1L, -1L)
                        ));

            case 26:
                return new IdentifiedItemSet("drawable:ic_comment",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_comment.xml",
                                        -1L, -1L)
                        ));

            case 27:
                // Index 27 is the only decrease icon, and it exists only in light form. It sits
                // between the comment pair at 26 and 28.
                return new IdentifiedItemSet("drawable:ic_decrease_1_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_decrease_1_light.xml",
                                        -1L, -1L)
                        ));

            case 28:
                // Light form of the comment icon at 26. This is the highest explicit index, so 29
                // and above land in the default.
                return new IdentifiedItemSet("drawable:ic_comment_light",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_comment_light.xml",
                                        -1L, -1L)
                        ));

            default:
                // There is no case for the delete icon, so this default is its only route. It also
                // catches every index outside 0 to 28, negatives included, so a bad index shows
                // the delete drawable instead of throwing.
                return new IdentifiedItemSet("drawable:ic_delete",
                        SetsKt.setOf(
                                new ResourceItem(SetsKt.emptySet(),
                                        "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_delete.xml",
                                        -1L, -1L)
                        ));


        }
    }
}
