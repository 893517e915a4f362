/*
 * Maps an integer index to a freshly built resource description for one drawable icon, exposed as
 * a no-argument function through Function0. The index is fixed at construction, so an instance
 * always yields the same icon. However, invoke builds a new IdentifiedItemSet on every call rather
 * than caching one. Each entry pairs an id of the form "drawable:<name>" with a one-element set
 * holding a single ResourceItem. That item's path ends in drawable/<name>.xml under the generated
 * compose resources directory.
 */
package a_plugin;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Instances differ only by index, so this one class serves every icon in the table.
 */
public final class DrawableResourceProvider implements Function0 {
    // Selects which drawable resource is created.
    public final int index;

    /**
     * Any int is accepted; values outside 0 to 28 are not rejected but fall through to the default
     * icon.
     */
    public DrawableResourceProvider(int index) {
        this.index = index;
    }

    /**
     * Takes no arguments and returns Object, so callers cast the result to IdentifiedItemSet
     * themselves.
     */
    @Override
    public final Object invoke() {
        // Indices are not alphabetical, and light variants are not always next to their base icon:
        // ic_copy is 7 while ic_copy_light is 18, and ic_contact is 10 while ic_contact_light is
        // 22. Look an icon up in this switch rather than deriving its index from its name or a
        // neighbour.
        switch (this.index) {
            case 0:
                // Every branch has the same shape: the id after "drawable:" equals the file name
                // before ".xml", and the ResourceItem gets an empty set first and -1L for both
                // numeric arguments. The id and the path are written out separately, so keep them
                // in step when adding or renaming an icon.
                return new IdentifiedItemSet("drawable:ic_delete_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_delete_light.xml", -1L, -1L)));
            case 1:
                return new IdentifiedItemSet("drawable:ic_delivery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_delivery.xml", -1L, -1L)));
            case 2:
                return new IdentifiedItemSet("drawable:ic_delivery_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_delivery_light.xml", -1L, -1L)));
            case 3:
                return new IdentifiedItemSet("drawable:ic_direction", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_direction.xml", -1L, -1L)));
            case 4:
                return new IdentifiedItemSet("drawable:ic_direction_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_direction_light.xml", -1L, -1L)));
            case 5:
                // For example, index 5 yields id "drawable:ic_display_settings" with a path ending
                // in drawable/ic_display_settings.xml, and index 6 gives its light counterpart.
                return new IdentifiedItemSet("drawable:ic_display_settings", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_display_settings.xml", -1L, -1L)));
            case 6:
                return new IdentifiedItemSet("drawable:ic_display_settings_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_display_settings_light.xml", -1L, -1L)));
            case 7:
                return new IdentifiedItemSet("drawable:ic_copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_copy.xml", -1L, -1L)));
            case 8:
                return new IdentifiedItemSet("drawable:ic_document", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_document.xml", -1L, -1L)));
            case 9:
                return new IdentifiedItemSet("drawable:ic_document_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_document_light.xml", -1L, -1L)));
            case 10:
                return new IdentifiedItemSet("drawable:ic_contact", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_contact.xml", -1L, -1L)));
            case 11:
                return new IdentifiedItemSet("drawable:ic_dot", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_dot.xml", -1L, -1L)));
            case 12:
                return new IdentifiedItemSet("drawable:ic_dot_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_dot_light.xml", -1L, -1L)));
            case 13:
                return new IdentifiedItemSet("drawable:ic_dough", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_dough.xml", -1L, -1L)));
            case 14:
                return new IdentifiedItemSet("drawable:ic_dough_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_dough_light.xml", -1L, -1L)));
            case 15:
                return new IdentifiedItemSet("drawable:ic_download", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_download.xml", -1L, -1L)));
            case 16:
                return new IdentifiedItemSet("drawable:ic_download_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_download_light.xml", -1L, -1L)));
            case 17:
                // Case 18 breaks the run of download icons with ic_copy_light. A new icon needs an
                // unused index, because renumbering an existing case changes what every caller
                // holding that index receives.
                return new IdentifiedItemSet("drawable:ic_downloaded", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_downloaded.xml", -1L, -1L)));
            case 18:
                return new IdentifiedItemSet("drawable:ic_copy_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_copy_light.xml", -1L, -1L)));
            case 19:
                return new IdentifiedItemSet("drawable:ic_downloaded_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_downloaded_light.xml", -1L, -1L)));
            case 20:
                return new IdentifiedItemSet("drawable:ic_edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_edit.xml", -1L, -1L)));
            case 21:
                return new IdentifiedItemSet("drawable:ic_edit_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_edit_light.xml", -1L, -1L)));
            case 22:
                // Case 22 likewise holds ic_contact_light, far from ic_contact at case 10.
                return new IdentifiedItemSet("drawable:ic_contact_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_contact_light.xml", -1L, -1L)));
            case 23:
                return new IdentifiedItemSet("drawable:ic_edit_pen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_edit_pen.xml", -1L, -1L)));
            case 24:
                return new IdentifiedItemSet("drawable:ic_edit_pen_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_edit_pen_light.xml", -1L, -1L)));
            case 25:
                return new IdentifiedItemSet("drawable:ic_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_enter.xml", -1L, -1L)));
            case 26:
                return new IdentifiedItemSet("drawable:ic_enter_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_enter_light.xml", -1L, -1L)));
            case 27:
                // The enter icons fill 25 to 28 as two base and light pairs: ic_enter,
                // ic_enter_light, ic_enter_sq, ic_enter_sq_light.
                return new IdentifiedItemSet("drawable:ic_enter_sq", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_enter_sq.xml", -1L, -1L)));
            case 28:
                return new IdentifiedItemSet("drawable:ic_enter_sq_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_enter_sq_light.xml", -1L, -1L)));
            // Every index not listed, including 29 and above and any negative value, returns the
            // ic_created_recipes icon, so a bad index yields this icon silently instead of
            // failing.
            default:
                return new IdentifiedItemSet("drawable:ic_created_recipes", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_created_recipes.xml", -1L, -1L)));
        }
    }
}
