package com.evromex.android.recipe.presentation

import android.content.ComponentCallbacks
import b10.d_2
import com.garrorio.uicomponents.android.LoadingStateListener
import kotlin.jvm.internal.Reflection
import n6.p_2
import p4.g1_2
import resources.Strings

class RecipeDetailActivity {
    private class RecipeDetailContentInsetsApplier {
        fun applyInsets(applier: d_2) {
            applier.b(g1_2.m_2.i() or g1_2.m_2.c()) {
                i(false, false, false, true, true)
            }
        }
    }
    /**
     * A null callback is skipped. The wrapped listener hears every change first, and progress is
     * hidden only when loading ends.
     */
    private class RecipeDetailLoadingCallback(private val callback: LoadingStateListener?, private val activity: RecipeDetailActivity) : LoadingStateListener {
        override fun onLoadingChanged(loading: Boolean) {
            callback?.onLoadingChanged(loading)
            if (!loading) {
                activity.hideProgress()
            }
        }
    }
    /**
     * Nothing is cached here: every invoke repeats the lookup, so this is meant to sit behind a
     * lazy initializer.
     */
    private class RecipeDetailViewModelLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: n70.a_2?,
        private val function: (() -> m70.a_2)?,
    ) : () -> RecipeDetailPresenter {
        override fun invoke(): RecipeDetailPresenter = y60.a_2.a(callbacks).b(Reflection.getOrCreateKotlinClass(RecipeDetailPresenter::class.java), qualifier, function)
    }
    /**
     * Same lookup pattern as RecipeDetailViewModelLazy, for p_2.a_2.
     */
    private class RecipeDetailProviderLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: n70.a_2?,
        private val function: (() -> m70.a_2)?,
    ) : () -> p_2.a_2 {
        override fun invoke(): p_2.a_2 = y60.a_2.a(callbacks).b(Reflection.getOrCreateKotlinClass(p_2.a_2::class.java), qualifier, function)
    }
    private class RecipeDetailCookTodayRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.cookTodayAction()
        }
    }
    private class RecipeDetailMoreMenuRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.moreMenuAction()
        }
    }
    /**
     * Holds the presenter rather than the activity, so the click goes straight to
     * onRatingViewClicked.
     */
    private class RecipeDetailRatingClickRef(private val receiver: RecipeDetailPresenter) : () -> Unit {
        override fun invoke() {
            receiver.onRatingViewClicked()
        }
    }
    /**
     * Behaves the same as RecipeDetailMoreMenuRef.
     */
    private class RecipeDetailMoreMenuClickRef(private val receiver: RecipeDetailActivity) : () -> Unit {
        override fun invoke() {
            receiver.moreMenuAction()
        }
    }
    /**
     * isAdded is fixed when this is built: false adds the recipe to targetId, true removes it. The
     * same flag picks the message, and the result is returned to the caller.
     */
    private class RecipeDetailToggleAction(
        private val isAdded: Boolean,
        private val activity: RecipeDetailActivity,
    ) : suspend (String) -> Boolean {
        override suspend fun invoke(targetId: String): Boolean {
            val success = if (!isAdded) {
                activity.viewModel.addRecipeTo(activity.recipeId, targetId)
            } else {
                activity.viewModel.removeRecipeFrom(activity.recipeId, targetId)
            }
            if (success) {
                activity.showSuccess(if (!isAdded) Strings.recipeAdded else Strings.recipeRemoved)
            } else {
                activity.showError(if (!isAdded) Strings.recipeAddFailed else Strings.recipeRemoveFailed)
            }
            return success
        }
    }
    /**
     * The input is not used; lists are always loaded for the activity's recipeId.
     */
    private class RecipeDetailLoadAction(private val activity: RecipeDetailActivity) : suspend (String) -> Any? {
        override suspend fun invoke(input: String): Any? =
            activity.viewModel.loadLists(activity.recipeId)
    }
}
