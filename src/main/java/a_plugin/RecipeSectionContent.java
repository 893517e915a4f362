/*
 * Renders one part of a recipe screen as a composable lambda taking a Composer and a changed
 * value. Modes 0 and 1 draw the same device and accessory chips and differ only in their group
 * keys, while any other mode draws the clickable recipe title. Each mode draws only when the
 * composer says to execute, and only when the top bar state is a RecipeResult; otherwise it opens
 * an empty group. Every executed path opens exactly one replace group and closes it with endGroup,
 * so group nesting stays balanced.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecipeSectionContent implements Function2 {
    /**
     * Fixed at construction; any value other than 0 or 1 takes the title branch.
     */
    public final int mode;

    public final RecipeTopAppBarState topBarState;
    public final RecipeHeaderActions actions;

    public RecipeSectionContent(RecipeTopAppBarState topBarState, RecipeHeaderActions actions, int mode) {
        this.mode = mode;
        this.topBarState = topBarState;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        int mode = this.mode;
        String usedUtensilId = null;
        RecipeHeaderActions actions = this.actions;
        RecipeTopAppBarState topBarState = this.topBarState;
        switch (mode) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) changedValue;
                // Not dirty only when the low two bits are exactly 2; e.g. changed 2 or 6 gives 2
                // after & 3, while 0, 1 or 3 count as dirty.
                boolean dirty = (changed & 3) != 2;
                int forced = 1 & changed;
                ComposerHandle handle = (ComposerHandle) composer2;
                // If false, skipToGroupEnd is called instead, and no group is opened.
                if (handle.shouldExecute(forced, dirty)) {
                    CompositionMarker marker = CompositionDefaults.marker;
                    // Each outcome opens a group with its own fixed key, so switching between the
                    // loaded state and any other state replaces the group rather than reusing its
                    // slots.
                    if (topBarState instanceof RecipeResult) {
                        handle.startReplaceGroup(134722545);
                        RecipeDetailsUiModel recipeDetailsUiModel = (RecipeDetailsUiModel) ((RecipeResult) topBarState).data;
                        List devices = recipeDetailsUiModel.devicesAccessoriesViewModel;
                        Function0 onChipClick = actions.onDeviceOrAccessoryChipClick;
                        List catalog = recipeDetailsUiModel.accessoryCatalog;
                        boolean campaignMarketEnabled = recipeDetailsUiModel.isCampaignMarketEnabled;
                        // usedUtensilId stays null unless both the used utensil and its utensil
                        // are present.
                        UsedUtensil usedUtensil = recipeDetailsUiModel.recipe.usedUtensil;
                        if (usedUtensil != null) {
                            Utensil utensil = usedUtensil.utensil;
                            if (utensil != null) {
                                usedUtensilId = utensil.id;
                            }
                        }
                        // Chip list, click callback, campaign flag and catalog come straight from
                        // the loaded model; the fifth argument is passed as null and the last as
                        // 0.
                        DeviceChipsKt.DeviceAndAccessoryChips(devices, onChipClick, campaignMarketEnabled, catalog, null, usedUtensilId, handle, 0);
                    } else {
                        handle.startReplaceGroup(129031844);
                    }
                    // Closes whichever group the branch above opened; leaving it out would
                    // unbalance the composer's groups.
                    handle.endGroup(false);
                } else {
                    handle.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer3 = (Composer) composer;
                int changed = (Integer) changedValue;
                boolean dirty = (changed & 3) != 2;
                int forced = 1 & changed;
                ComposerHandle handle = (ComposerHandle) composer3;
                if (handle.shouldExecute(forced, dirty)) {
                    CompositionMarker marker = CompositionDefaults.marker;
                    if (topBarState instanceof RecipeResult) {
                        // Draws the same chips as mode 0; only the two group keys differ.
                        handle.startReplaceGroup(-421482313);
                        RecipeDetailsUiModel recipeDetailsUiModel = (RecipeDetailsUiModel) ((RecipeResult) topBarState).data;
                        List devices = recipeDetailsUiModel.devicesAccessoriesViewModel;
                        Function0 onChipClick = actions.onDeviceOrAccessoryChipClick;
                        List catalog = recipeDetailsUiModel.accessoryCatalog;
                        boolean campaignMarketEnabled = recipeDetailsUiModel.isCampaignMarketEnabled;
                        UsedUtensil usedUtensil = recipeDetailsUiModel.recipe.usedUtensil;
                        if (usedUtensil != null) {
                            Utensil utensil = usedUtensil.utensil;
                            if (utensil != null) {
                                usedUtensilId = utensil.id;
                            }
                        }
                        DeviceChipsKt.DeviceAndAccessoryChips(devices, onChipClick, campaignMarketEnabled, catalog, null, usedUtensilId, handle, 0);
                    } else {
                        handle.startReplaceGroup(-426562934);
                    }
                    handle.endGroup(false);
                } else {
                    handle.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) composer;
                int changed = (Integer) changedValue;
                boolean dirty = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerHandle handle = (ComposerHandle) composer4;
                if (handle.shouldExecute(forced, dirty)) {
                    CompositionMarker marker = CompositionDefaults.marker;
                    if (topBarState instanceof RecipeResult) {
                        handle.startReplaceGroup(700906573);
                        // The title text comes from the loaded model and is styled with the
                        // theme's title style and foreground colour, both read through the current
                        // composer.
                        String title = ((RecipeDetailsUiModel) ((RecipeResult) topBarState).data).title;
                        TextStyle titleStyle = ContextProvider.typography(handle).titleStyle;
                        long color = Exceptions.colorScheme(handle).foreground.value;
                        Function0 titleAction = actions.titleAction;
                        Function0 titleSecondaryAction = actions.titleSecondaryAction;
                        // The base modifier gets both title actions as click handlers and then the
                        // test tag tabletRecipeTitle; the remaining arguments are passed to text
                        // as given.
                        ComposableLambdaFactory2.text(ThreeTen_AbstractInterval.withTestTag(ChangedBits.withClickActions(BaseModifier.INSTANCE, titleAction, titleSecondaryAction), "tabletRecipeTitle"), title, null, titleStyle, color, 0, 0, null, 0L, null,
                                0, false, null, false, handle, 0, 0, 131044);
                    } else {
                        // No title is drawn for other states, but a group is still opened so that
                        // endGroup below always has one to close.
                        handle.startReplaceGroup(694928161);
                    }
                    handle.endGroup(false);
                } else {
                    handle.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
