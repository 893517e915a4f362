package com.evromex.android.recipe.presentation.composable.header;

import a_plugin.BuildersKt2;
import a_plugin.ComposableLambda2;
import kotlinx.coroutines.CoroutineScope;
import a_plugin.ErrorMessageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HeaderPreviewAction implements Function0 {

    public final CoroutineScope scope;

    public final ErrorMessageState state;

    public HeaderPreviewAction(CoroutineScope scope, ErrorMessageState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ComposableLambda2 headerLambda = ComposableSingletons$RecipeDetailHeaderKt.headerLambda;
        ComposableSingletons$RecipeDetailHeaderKt$1 block = new ComposableSingletons$RecipeDetailHeaderKt$1(this.state, null);
        // Starts the coroutine in scope with this state and returns at once. The job is not kept,
        // so nothing here waits for it or cancels it.
        BuildersKt2.launch(
            this.scope,
            null,
            null,
            block,
            3
        );
        return Unit.INSTANCE;
    }
}
