/*
 * Serves the serving size scaling explanation screen. The presenter turns button taps into actions
 * or closes the view, the binding looks up the screen's views from its layout, and two helpers
 * style the app bar and show the recipe limit headline. Start reads the ServingSizeDetailInfo from
 * the view's intent and hands its original recipe id to the scaling action. My recipes runs its
 * action and closes the view through onFinished. A binding can only be made through inflate, which
 * inflates the layout once and looks up every view at construction.
 */
package com.evromex.android.recipe.presentation.servingsize.scaling

import a_plugin.BasePresenter
import a_plugin.MvpPresenterParams
import a_plugin.RecipeScalingArgs
import a_plugin.ServingSizeDetailInfo
import a_plugin.ServingSizeScalingView
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The explanation's presenter: start opens the scaling page of the recipe the screen was started for (the
 * ServingSizeDetailInfo of "action data"), my recipes opens the my recipes tab and then closes, cancel closes.
 */
class ServingSizeScalingExplanationPresenter(
    private val view: ServingSizeScalingView,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {
    override fun getDefaultMessage(): String = "recipedetails_servingsize_scaling"

    /**
     * Cancel only finishes the view.
     */
    fun handleCancelClick() = view.finish()

    fun handleStartClick() {
        // This throws when the intent has no ServingSizeDetailInfo under "action data", so the
        // screen must always be started with one.
        val detailInfo = view.getIntent().getParcelableExtra<ServingSizeDetailInfo>("action data")
            ?: throw RuntimeException("ServingSizeDetailInfo is null")
        // Only the original recipe's id is passed. The variant id the info may hold is not used
        // here.
        runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", RecipeScalingArgs(detailInfo.originalRecipeId))
    }

    /**
     * Unlike start, this passes no arguments and closes the screen by handing view::finish to
     * runAction as onFinished.
     */
    fun handleMyRecipesClick() =
        runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB", null, onFinished = view::finish)
}

/** The app bar paints the status bar's area of the edge-to-edge window in the screen's background. */
fun AppBarLayout.e() {
    // The color is resolved through the view's context, so it follows that context's resources,
    // for example a night variant of backgroundDefault.
    statusBarForeground = ColorDrawable(context.getColor(R.color.backgroundDefault))
}

/** The recipe limit error the explanation shows when no more recipes can be created. */
@Composable
fun ServingSizeExplanationErrorTaggedElements() {
    // The test tag lets UI tests find this headline.
    Text(stringResource(R.string.tmde_customer_recipe_limit_error_headline), Modifier.testTag("recipeLimitErrorHeadline"))
}

/** The views of activity_serving_size_scaling_explanation that the explanation binds. */
class ActivityServingSizeScalingExplanationBinding private constructor(val root: View) {
    /**
     * requireViewById throws when an id is missing from the layout, so the binding fails on
     * creation rather than later, on the first use of a view.
     */
    val appbar: AppBarLayout = root.requireViewById(R.id.appbar)
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val scrollContainer: View = root.requireViewById(R.id.scrollContainer)
    val title: View = root.requireViewById(R.id.title)
    val checkmarkTitle: View = root.requireViewById(R.id.checkmarkTitle)
    val checkmarkText: View = root.requireViewById(R.id.checkmarkText)
    val crossTitle: View = root.requireViewById(R.id.crossTitle)
    val crossText: View = root.requireViewById(R.id.crossText)
    val buttonInternalContainer: View = root.requireViewById(R.id.buttonInternalContainer)
    val cancelButton: View = root.requireViewById(R.id.cancelButton)
    val startButton: View = root.requireViewById(R.id.startButton)
    val loadingViewContainer: View = root.requireViewById(R.id.loadingViewContainer)
    val contentContainer: View = root.requireViewById(R.id.contentContainer)
    val servingSizeErrorViewContainer: View = root.requireViewById(R.id.servingSizeErrorViewContainer)
    val recipeLimitReachedErrorViewContainer: View = root.requireViewById(R.id.recipeLimitReachedErrorViewContainer)
    /**
     * The error views are looked up from the same root, so they must be part of the same inflated
     * layout.
     */
    val recipeLimitReached = RecipeLimitReached(root)

    /** The recipe limit error's views. */
    class RecipeLimitReached(root: View) {
        val errorAppbar: AppBarLayout = root.requireViewById(R.id.errorAppbar)
        val errorToolbar: Toolbar = root.requireViewById(R.id.errorToolbar)
        val errorScrollContainer: View = root.requireViewById(R.id.errorScrollContainer)
        val stateExplanationComposeView: ComposeView = root.requireViewById(R.id.stateExplanationComposeView)
        val errorButtonContainer: View = root.requireViewById(R.id.errorButtonContainer)
        val errorButtonInternalContainer: View = root.requireViewById(R.id.errorButtonInternalContainer)
        val errorCancelButton: View = root.requireViewById(R.id.errorCancelButton)
        val manageRecipesButton: View = root.requireViewById(R.id.manageRecipesButton)
    }

    companion object {
        /**
         * The layout is inflated with no parent and is not attached. The root's layout attributes
         * from the XML are therefore not applied, and the caller must set binding.root as its
         * content itself.
         */
        fun inflate(inflater: LayoutInflater) = ActivityServingSizeScalingExplanationBinding(
            inflater.inflate(R.layout.activity_serving_size_scaling_explanation, null, false),
        )
    }
}
