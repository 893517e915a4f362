package com.evromex.android.recipe.presentation.composable

import a_plugin.ActionLambda
import a_plugin.RecipeDetailCallback
import a_plugin.RecipeDetailsPresenter
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Handles a campaign click.
 *
 * @param campaignId The ID of clicked campaign
 * @param placement The placement of the clicked campaign
 */
fun RecipeDetailsPresenter.onCampaignClick(campaignId: String, placement: String) {
    // Navigation waits for the generated campaign URL, and the success handler receives the
    // placement and id.
    disposables.add(
        generateCampaignUrlUseCase(campaignId)
            .applySchedulersSingle()
            .subscribeBy(
                onError = RecipeDetailCallback(this, 7),
                onSuccess = ActionLambda(this, placement, campaignId, 3),
            ),
    )
}
