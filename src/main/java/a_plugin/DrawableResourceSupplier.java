/*
 * Maps a number fixed at construction to one drawable resource description, built fresh on each
 * invoke call. The constructor stores the number, and invoke, the Function0 entry point, switches
 * on it to return an IdentifiedItemSet whose key is "drawable:" plus an icon name. That set holds
 * exactly one ResourceItem pointing at the icon's XML file under the composeResources drawable
 * folder. Numbers 0 to 28 pick named icons and every other value returns the ic_fullscreen entry.
 * Nothing is cached, so two calls with the same number give separate but identically built
 * objects.
 */
package a_plugin;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * One instance per number lets a single class act as a no-argument supplier for 30 distinct icons:
 * the 29 numbered ones from 0 to 28 plus ic_fullscreen for everything else.
 */
public final class DrawableResourceSupplier implements Function0 {
    /**
     * Public and final, so the choice is fixed for the object's lifetime; it is never
     * range-checked, which is why negative or large values quietly reach the default branch
     * instead of failing.
     */
    public final int variant;

    public DrawableResourceSupplier(int variant) {
        this.variant = variant;
    }

    /**
     * Returns Object because Function0 is used raw, so callers must cast the result to
     * IdentifiedItemSet. In every branch the key and the file path repeat the same icon name, so
     * they stay in step; for example number 22 gives key drawable:ic_filter and path
     * .../drawable/ic_filter.xml.
     */
    @Override
    public final Object invoke() {
        int variant = this.variant;
        // The case numbers do not follow the icon names in alphabetical order: ic_contrast_high is
        // 4, its light form is 16, and ic_contrast_low is 28. When editing, find an icon by its
        // name, not by the numbers next to it.
        switch (variant) {
            // Reached by any number outside 0 to 28, such as -1 or 29. Adding a case 29 would
            // therefore change what 29 returns, which is currently ic_fullscreen.
            default: {
                return new IdentifiedItemSet("drawable:ic_fullscreen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_fullscreen.xml", -1L, -1L)));
            }
            // Only the icon name differs from branch to branch: every ResourceItem gets the same
            // empty set as its first argument and the same two -1L values as its last two.
            case 28: {
                return new IdentifiedItemSet("drawable:ic_contrast_low", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_contrast_low.xml", -1L, -1L)));
            }
            case 27: {
                return new IdentifiedItemSet("drawable:ic_forward_15_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_forward_15_light.xml", -1L, -1L)));
            }
            case 26: {
                return new IdentifiedItemSet("drawable:ic_forward_15", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_forward_15.xml", -1L, -1L)));
            }
            case 25: {
                return new IdentifiedItemSet("drawable:ic_flag_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_flag_light.xml", -1L, -1L)));
            }
            case 24: {
                return new IdentifiedItemSet("drawable:ic_flag", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_flag.xml", -1L, -1L)));
            }
            case 23: {
                return new IdentifiedItemSet("drawable:ic_filter_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_filter_light.xml", -1L, -1L)));
            }
            case 22: {
                return new IdentifiedItemSet("drawable:ic_filter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_filter.xml", -1L, -1L)));
            }
            case 21: {
                return new IdentifiedItemSet("drawable:ic_credit_card", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_credit_card.xml", -1L, -1L)));
            }
            case 20: {
                return new IdentifiedItemSet("drawable:ic_ferment_mode_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_ferment_mode_light.xml", -1L, -1L)));
            }
            case 19: {
                return new IdentifiedItemSet("drawable:ic_ferment_mode", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_ferment_mode.xml", -1L, -1L)));
            }
            case 18: {
                return new IdentifiedItemSet("drawable:ic_favorite_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_favorite_light.xml", -1L, -1L)));
            }
            case 17: {
                return new IdentifiedItemSet("drawable:ic_favorite_filled_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_favorite_filled_light.xml", -1L, -1L)));
            }
            case 16: {
                return new IdentifiedItemSet("drawable:ic_contrast_high_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_contrast_high_light.xml", -1L, -1L)));
            }
            case 15: {
                return new IdentifiedItemSet("drawable:ic_favorite_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_favorite_filled.xml", -1L, -1L)));
            }
            // Plain and light forms are often adjacent, as 5 ic_explore and 6 ic_explore_light,
            // but not always: ic_favorite is 14 while ic_favorite_light is 18, and
            // ic_favorite_filled is 15 while its light form is 17.
            case 14: {
                return new IdentifiedItemSet("drawable:ic_favorite", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_favorite.xml", -1L, -1L)));
            }
            case 13: {
                return new IdentifiedItemSet("drawable:ic_factory_reset_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factory_reset_light.xml", -1L, -1L)));
            }
            case 12: {
                return new IdentifiedItemSet("drawable:ic_factory_reset", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factory_reset.xml", -1L, -1L)));
            }
            case 11: {
                return new IdentifiedItemSet("drawable:ic_factoring_euro_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factoring_euro_light.xml", -1L, -1L)));
            }
            // ic_created_recipes_light has no plain ic_created_recipes entry anywhere in this
            // switch, so no number returns a plain form of it.
            case 10: {
                return new IdentifiedItemSet("drawable:ic_created_recipes_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_created_recipes_light.xml", -1L, -1L)));
            }
            case 9: {
                return new IdentifiedItemSet("drawable:ic_factoring_euro", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factoring_euro.xml", -1L, -1L)));
            }
            case 8: {
                return new IdentifiedItemSet("drawable:ic_factoring_dollar_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factoring_dollar_light.xml", -1L, -1L)));
            }
            case 7: {
                return new IdentifiedItemSet("drawable:ic_factoring_dollar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_factoring_dollar.xml", -1L, -1L)));
            }
            case 6: {
                return new IdentifiedItemSet("drawable:ic_explore_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_explore_light.xml", -1L, -1L)));
            }
            case 5: {
                return new IdentifiedItemSet("drawable:ic_explore", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_explore.xml", -1L, -1L)));
            }
            case 4: {
                return new IdentifiedItemSet("drawable:ic_contrast_high", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_contrast_high.xml", -1L, -1L)));
            }
            case 3: {
                return new IdentifiedItemSet("drawable:ic_error_circle_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_error_circle_light.xml", -1L, -1L)));
            }
            // Names ending in _light are separate files with their own keys. Nothing here chooses
            // between a plain and a light form, so the caller's number alone decides which file is
            // described.
            case 2: {
                return new IdentifiedItemSet("drawable:ic_error_circle_filled_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_error_circle_filled_light.xml", -1L, -1L)));
            }
            case 1: {
                return new IdentifiedItemSet("drawable:ic_error_circle_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_error_circle_filled.xml", -1L, -1L)));
            }
            // Case 0 has no body and no break, so control leaves the switch and reaches the
            // ic_error_circle return below it. Deleting this label would send 0 to the default
            // branch and return ic_fullscreen instead.
            case 0: 
        }
        // Reached only from case 0, since each other case and the default return from inside the
        // switch.
        return new IdentifiedItemSet("drawable:ic_error_circle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.garrorio.mobile.core.uicomponents.ui_components.generated.resources/drawable/ic_error_circle.xml", -1L, -1L)));
    }
}
