/*
 * Captures every argument of a RecipeCard call, so the card can be composed again from a Composer
 * alone.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecipeCardCallbacks implements Function2 {
    public final MyRecipesUiState recipe;
    public final Function1 onSelect;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onShare;
    public final Function0 onOpen;
    /**
     * selected and enabled are passed straight through to RecipeCard; nothing here changes them.
     */
    public final boolean selected;
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;

    public RecipeCardCallbacks(MyRecipesUiState myRecipesUiState, Function1 function1, Function0 onEdit, Function0 onDelete, Function0 onShare, Function0 onOpen, boolean selected, boolean enabled, Modifier modifier, int flags) {
        this.recipe = myRecipesUiState;
        this.onSelect = function1;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onOpen = onOpen;
        this.selected = selected;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Sets the low bit of the captured flags and passes them through updateChangedFlags before
        // the call.
        int flags = ChangedBits.updateChangedFlags(this.flags | 1);
        // Arguments go in constructor order, with the composer inserted just before the flags.
        com.evromex.android.myrecipes.presentation.composable.StatusCodeChecks.RecipeCard(this.recipe, this.onSelect, this.onEdit, this.onDelete, this.onShare, this.onOpen, this.selected, this.enabled, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
