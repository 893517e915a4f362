/*
 * Supplies descriptions of drawable resources for the shared UI component icons, one per kind
 * fixed at construction. Each call to invoke switches on kind, and for most kinds it builds a
 * fresh DrawableResource naming one XML vector file. Kinds 9 and 21 instead return objects held by
 * Drawable0_commonMainKt. The instance keeps no other state, so it can be invoked repeatedly and
 * gets a new but identically built description each time for the built cases.
 */
package a_plugin;

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Drawable0_commonMainKt;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DrawableItemSupplier implements Function0 {
    public final int kind;

    /**
     * Kind is stored unchecked. Any value that no case matches, negative or above 28, falls to the
     * default branch.
     */
    public DrawableItemSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Case numbers are not in name order. ic_arrow_down is 7 but ic_arrow_down_light is 19,
        // and ic_advisor is 15 but ic_advisor_assigned is 28. So renumbering or inserting a case
        // changes which icon every existing kind value yields.
        switch (this.kind) {
            case 0:
                // Each built resource pairs the id "drawable:" plus the file's base name with a
                // single ResourceItem. That item has an empty qualifier set, the file's path under
                // composeResources in the ui_components generated drawable folder, and -1L for
                // both long arguments. Keep the id and the file name matching when adding an
                // entry.
                return new DrawableResource("drawable:ic_calendar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_calendar.xml", -1L, -1L)));
            case 1:
                // Light variants are separate cases with their own id and file, built exactly like
                // the base icon. Nothing here picks between them by theme.
                return new DrawableResource("drawable:ic_calendar_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_calendar_light.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_accessibility_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_accessibility_light.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_calendar_today", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_calendar_today.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_calendar_today_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_calendar_today_light.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_camera.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_camera_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_camera_light.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_arrow_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_arrow_down.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_caret_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_down.xml", -1L, -1L)));
            case 9:
                // Kind 9 builds nothing here and returns what
                // Drawable0_commonMainKt.getIcScheduleDrawable gives, so its id and path are set
                // there, not in this table.
                return Drawable0_commonMainKt.getIcScheduleDrawable();
            case 10:
                return new DrawableResource("drawable:ic_caret_down_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_down_light.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_caret_left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_left.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_caret_left_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_left_light.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:ic_caret_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_right.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_caret_right_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_right_light.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_advisor", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_caret_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_up.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:ic_caret_up_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_caret_up_light.xml", -1L, -1L)));
            case 18:
                // The currency icons come in dollar and euro forms, each with a light variant, at
                // 18, 20, 22 and 23, interleaved with unrelated entries.
                return new DrawableResource("drawable:ic_cash_on_dl_dollar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cash_on_dl_dollar.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_arrow_down_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_arrow_down_light.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_cash_on_dl_dollar_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cash_on_dl_dollar_light.xml", -1L, -1L)));
            case 21:
                // Kind 21 likewise delegates, to getInsightsDrawable. The two delegated kinds are
                // the only ones whose result this method does not construct on each call.
                return Drawable0_commonMainKt.getInsightsDrawable();
            case 22:
                return new DrawableResource("drawable:ic_cash_on_dl_euro", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cash_on_dl_euro.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ic_cash_on_dl_euro_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_cash_on_dl_euro_light.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_category", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_category.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_category_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_category_light.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_checkmark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark.xml", -1L, -1L)));
            case 27:
                // ic_checkmark, ic_checkmark_circle and the default's ic_checkmark_circle_filled
                // are three distinct files, not qualifiers of one resource.
                return new DrawableResource("drawable:ic_checkmark_circle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark_circle.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_advisor_assigned", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_advisor_assigned.xml", -1L, -1L)));
            default:
                // The default branch serves as case 29, ic_checkmark_circle_filled, and also
                // absorbs every unmatched kind, so a mistyped kind yields this icon rather than an
                // error.
                return new DrawableResource("drawable:ic_checkmark_circle_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_checkmark_circle_filled.xml", -1L, -1L)));
        }
    }
}
