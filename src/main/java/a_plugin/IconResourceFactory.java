/*
 * Returns a drawable resource for an index that is fixed in the constructor and looked up on each
 * invoke call. Some indices delegate to getters in Drawable0_commonMainKt. The rest build a new
 * IdentifiedItemSet for one drawable of the ui_components resources, made of an identifier
 * "drawable:<name>" and a single ResourceItem. That ResourceItem holds an empty set, the
 * drawable's XML path under composeResources, and -1L for both long arguments. In every built set,
 * the name in the identifier matches the file name in the path. Any index outside 0 to 28,
 * including negative ones, yields the default entry for ic_bluetooth_light.
 */
package a_plugin;

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Drawable0_commonMainKt;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class IconResourceFactory implements Function0 {
    /**
     * This index is set once at construction and alone decides which resource invoke returns. A
     * new instance is needed for each different resource.
     */
    public final int index;

    public IconResourceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // From 0 to 11, even indices call a getter and odd indices build a set. The alternation
        // shifts at 12, so the parity of an index alone does not tell which kind of result it
        // gives.
        return switch (this.index) {
            case 0 -> Drawable0_commonMainKt.getMealDont2Drawable();
            // Each call in a case like this builds a new set and a new item, so two invocations
            // return two separate objects.
            case 1 -> new IdentifiedItemSet("drawable:ic_backspace_sq_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_backspace_sq_light.xml", -1L, -1L)));
            case 2 -> Drawable0_commonMainKt.getMealDont3Drawable();
            case 3 -> new IdentifiedItemSet("drawable:ic_battery_level_1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_1.xml", -1L, -1L)));
            case 4 -> Drawable0_commonMainKt.getMealDont4Drawable();
            case 5 -> new IdentifiedItemSet("drawable:ic_battery_level_1_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_1_light.xml", -1L, -1L)));
            case 6 -> Drawable0_commonMainKt.getMealTrackingDrawable();
            case 7 -> new IdentifiedItemSet("drawable:ic_battery_level_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_2.xml", -1L, -1L)));
            case 8 -> Drawable0_commonMainKt.getMediterraneanDietDrawable();
            case 9 -> new IdentifiedItemSet("drawable:ic_battery_level_2_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_2_light.xml", -1L, -1L)));
            case 10 -> Drawable0_commonMainKt.getModuleDetailPreviewDrawable();
            case 11 -> new IdentifiedItemSet("drawable:ic_battery_level_3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_3.xml", -1L, -1L)));
            // Index 12 breaks the earlier pattern: it builds a set for ic_advisor_light, so from
            // 12 to 15 even indices build sets and odd indices call getters.
            case 12 -> new IdentifiedItemSet("drawable:ic_advisor_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_light.xml", -1L, -1L)));
            case 13 -> Drawable0_commonMainKt.getNoPlannedMealIllustrationDrawable();
            case 14 -> new IdentifiedItemSet("drawable:ic_battery_level_3_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_3_light.xml", -1L, -1L)));
            // Index 15 calls a getter and so does 16. From 16 on, even indices call getters up to
            // 28 and odd indices build sets up to 27.
            case 15 -> Drawable0_commonMainKt.getIcMgIconDrawable();
            case 16 -> Drawable0_commonMainKt.getPlanShoppingDrawable();
            case 17 -> new IdentifiedItemSet("drawable:ic_battery_level_4", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_4.xml", -1L, -1L)));
            case 18 -> Drawable0_commonMainKt.getPlanWeekDrawable();
            case 19 -> new IdentifiedItemSet("drawable:ic_battery_level_4_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_battery_level_4_light.xml", -1L, -1L)));
            case 20 -> Drawable0_commonMainKt.getCalorieDeficitDrawable();
            case 21 -> new IdentifiedItemSet("drawable:button_mask", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/button_mask.xml", -1L, -1L)));
            case 22 -> Drawable0_commonMainKt.getProgramApproachTacticDrawable();
            case 23 -> new IdentifiedItemSet("drawable:ic_blend", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_blend.xml", -1L, -1L)));
            case 24 -> Drawable0_commonMainKt.getProgramApproachTacticLeadingAccessoryDrawable();
            case 25 -> new IdentifiedItemSet("drawable:ic_blend_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_blend_light.xml", -1L, -1L)));
            case 26 -> Drawable0_commonMainKt.getReflectionDrawable();
            case 27 -> new IdentifiedItemSet("drawable:ic_bluetooth", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bluetooth.xml", -1L, -1L)));
            case 28 -> Drawable0_commonMainKt.getReviewDrawable();
            // The default case covers index 29 and every index outside 0 to 28. A negative or
            // too-large index therefore still returns this resource rather than failing.
            default -> new IdentifiedItemSet("drawable:ic_bluetooth_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_bluetooth_light.xml", -1L, -1L)));
        };
    }
}
