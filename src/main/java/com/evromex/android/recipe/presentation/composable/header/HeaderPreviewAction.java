/*
 * Serves as a no-argument callback that, each time it is invoked, starts a coroutine in the held
 * scope with the default start mode and no extra context, running the block built from the shared
 * recipe details state.
 */
package com.evromex.android.recipe.presentation.composable.header;

import a_plugin.RecipeDetailsUiModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HeaderPreviewAction implements Function0 {

    public final CoroutineScope scope;

    public final MutableState<RecipeDetailsUiModel> state;

    public HeaderPreviewAction(CoroutineScope scope, MutableState<RecipeDetailsUiModel> state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ComposableLambda headerLambda = RecipeDetailHeaderComposablesKt.headerLambda;
        // launch returns at once, so invoke does not wait for the coroutine, and every call builds
        // a new block from the same state holder.
        BuildersKt.launch(
            this.scope,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            RecipeHeaderUiModelUpdateKt.updateRecipeHeaderUiModel(this.state)
        );
        return Unit.INSTANCE;
    }
}
