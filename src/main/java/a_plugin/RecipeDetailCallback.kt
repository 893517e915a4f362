/*
 * Routes an asynchronous result or error to the recipe details presenter, using caseId to pick one
 * branch. Each branch casts its argument to the type that branch expects. It then logs, updates
 * presenter state, shows an error, or dispatches an action string with data.
 */
package a_plugin

import com.garrorio.evromex.R
import kotlinx.coroutines.flow.update

internal class RecipeDetailCallback(
    private val viewModel: RecipeDetailsPresenter,
    private val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * If the argument's type does not match the branch chosen by caseId, the cast throws
     * ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val result = p1 as String
            viewModel.runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW", result)
            Unit
        }
        1 -> {
            val error = p1 as Throwable
            AppLogger.error(error, "load rating use case failed")
            // A failed rating load sets ratingResult to null.
            viewModel.updateState { copy(ratingResult = null) }
            Unit
        }
        2 -> {
            val result = p1 as Pair<Rating?, AppRatingContent?>
            viewModel.updateState {
                copy(ratingResult = result)
            }
            AppLogger.debug("load rating use case success")
            Unit
        }
        3 -> {
            val error = p1 as Throwable
            viewModel.updateState { copy(campaigns = null) }
            AppLogger.warn(error, "Failed to load campaigns")
            Unit
        }
        4 -> {
            val result = p1 as Triple<Boolean, RecipeIdentifier, String>
            val isUserLoggedIn = result.first
            val recipeIdentifier = result.second
            val countryCode = result.third
            val recipeDetails = viewModel.getRecipeDetails()
            val targetedCountries = recipeDetails?.targetCountries ?: emptyList()
            // Fetching needs both a logged-in user and a case-insensitive country match, so "de"
            // matches "DE". With no recipe details, the country list is empty and the check is
            // false.
            val shouldFetchCampaign = isUserLoggedIn && targetedCountries.any { it.equals(countryCode, true) }
            // The mapper gets the identifier paired with the accessories view model from a fresh
            // getRecipeDetails call. When the check fails, the campaign result stays null.
            val recipePromotedCampaign = shouldFetchCampaign.takeIf { it }?.let {
                viewModel.recipeCampaignToViewModelMapper.mapToCampaignResult(
                    recipeIdentifier to viewModel.getRecipeDetails()?.devicesAccessoriesViewModel,
                )
            }

            // takeIf on the callback itself passes only when shouldFetchCampaign holds. The
            // campaign is launched in the presenter's scope only if the mapped result carries one.
            takeIf { shouldFetchCampaign }
                ?.let { recipePromotedCampaign?.campaign }
                ?.let { campaign ->
                    viewModel.scope.launchInScope {
                        viewModel.onShowRecipeCampaign(campaign = campaign)
                    }
                }

            // This runs whether or not the check passed, so a failed check stores null.
            viewModel.updateState {
                copy(
                    recipeCampaignResult = recipePromotedCampaign,
                )
            }
            Unit
        }
        5 -> {
            val error = p1 as Throwable
            AppLogger.error(error, "load notes use case failed or no note was added yet")
            // On failure, an empty string goes through setCurrentRecipeId. Case 6 passes the note
            // text instead.
            viewModel.setCurrentRecipeId("")
            Unit
        }
        6 -> {
            val note = p1 as Note
            AppLogger.debug("load notes use case success")
            viewModel.setCurrentRecipeId(noteText = note.text)
            Unit
        }
        7 -> {
            val error = p1 as Throwable
            AppLogger.error(error, "Failed to load URL")
            showError(viewModel.view, R.string.tmde_mobile_error_default_title)
            Unit
        }
        8 -> {
            val error = p1 as Throwable
            viewModel.updateState {
                copy(alternatives = null)
            }
            AppLogger.error(error, "load alternative recipes failed")
            Unit
        }
        9 -> {
            val result = p1 as Pair<List<Recipe>, List<SimRecommendation>>
            // Similar recommendations are used when the list is non-empty. Otherwise the plain
            // recipe list is used and the fallback is logged. For example, recipes [a, b] with no
            // recommendations give [a, b].
            val alternatives =
                result.second.takeIf { it.isNotEmpty() }
                    ?: result.first.also {
                        AppLogger.debug("SimRecommendations are empty. Fallback to alternative recipes")
                    }
            viewModel.updateState {
                copy(
                    alternatives = alternatives,
                )
            }
            Unit
        }
        10 -> {
            val error = p1 as Throwable
            AppLogger.error(error, "Could not load variants")
            // Failure clears the variant list, hides the loading snackbar and shows the error
            // snackbar.
            viewModel.updateState {
                copy(
                    servingSizeVariantsState = ServingSizeVariantsState(
                        variantList = null,
                        showLoadingSnackBar = false,
                        showErrorSnackBar = true,
                    ),
                )
            }
            Unit
        }
        11 -> {
            val result = p1 as Triple<SubscriptionLevel?, List<ContentFilterDomainModel>?, Boolean>
            // Flow update may rerun this lambda if the state changes concurrently, so the lambda
            // only computes a new value. With no recipe result, the current state is returned
            // unchanged.
            viewModel.uiState.update {
                val recipeDetails = it.recipeResult?.unwrapRecipeResult() ?: return@update it
                val servingSizeVariantsState = viewModel.variantsToServingSizeViewModelMapper.mapToViewState(
                    VariantListMapper.DomainModel(
                        variants = result.second,
                        recipeId = it.recipeId,
                        recipeServingSize = recipeDetails.statsViewModel.targetInfo.servingSize,
                        servingSizeUnit = recipeDetails.statsViewModel.targetInfo.unit,
                        scalable = recipeDetails.statsViewModel.targetInfo.isScalable,
                        userSubscriptionState = result.first!!,
                        isUserOptedForXPressBowl = result.third,
                    ),
                )

                // Of the mapped view state, only variantList and isXPressBowlCluster are copied
                // into the recipe's async data. The result is then wrapped back as a recipe
                // result.
                it.copy(
                    recipeResult = recipeDetails
                        .copy(
                            asyncData = recipeDetails.asyncData.copy(
                                variantList = servingSizeVariantsState.variantList,
                                isXPressBowlCluster = servingSizeVariantsState.isXPressBowlCluster,
                            ),
                        )
                        .asRecipeResult(),
                )
            }
            Unit
        }
        12 -> {
            val error = p1 as Throwable
            showError(viewModel.view, R.string.tmde_recipe_notification_error_rating)
            AppLogger.error(error, "upload user rating failed")
            Unit
        }
        13 -> {
            val error = p1 as Throwable
            AppLogger.error(error, "Failed to fetch recipe")
            // Only the two subscription exceptions map to a SubscriptionError; any other error
            // gives null. The error itself is stored in every case.
            val subscriptionError = when (error) {
                is NoActiveSubscriptionException -> SubscriptionError.NO_ACTIVE_SUBSCRIPTION
                is NoFullSubscriptionException -> SubscriptionError.NO_FULL_SUBSCRIPTION
                else -> null
            }

            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(
                    subscriptionError = subscriptionError,
                    error = error,
                )
            }
            Unit
        }
        14 -> {
            val error = p1 as Throwable
            // Only DeviceIdsException shows an error to the user. Any other error is just logged.
            when (error) {
                is DeviceIdsException -> {
                    showError(viewModel.view, R.string.tmde_mobile_error_default_title)
                    AppLogger.error(error, "Failed to fetch device ids for nonce")
                }
                else -> {
                    AppLogger.error(error, "Failed to find Ble Device")
                }
            }
            Unit
        }
        15 -> {
            // The Boolean is stored as showEmptyNonceIdsDialogState exactly as received.
            val areDeviceIdsAvailableForNonce = p1 as Boolean
            viewModel.updateState {
                copy(
                    showEmptyNonceIdsDialogState = areDeviceIdsAvailableForNonce,
                )
            }
            Unit
        }
        16 -> {
            val result = p1 as String
            val deepLink = result
            val deepLinkFallback = "com.garrorio.evromex://internalurl?url=$deepLink"
            viewModel.runAction(
                "com.garrorio.evromex.ACTION_START_DEEPLINK",
                DeeplinkInfoData(
                    deepLink = deepLink,
                    validToken = true,
                    deepLinkFallback = deepLinkFallback,
                ),
            )
            Unit
        }
        17 -> {
            val errorMessage = p1 as String
            // The string is passed as the error code, with no details and the user treated as
            // logged in.
            viewModel.handleBookmarkError(
                errorCode = errorMessage,
                errorDetails = null,
                isLoggedIn = true,
            )
            Unit
        }
        else -> {
            // Any caseId other than 0 to 17 takes this branch and expects a String, handled the
            // same way as case 17.
            val errorMessage = p1 as String
            viewModel.handleBookmarkError(
                errorCode = errorMessage,
                errorDetails = null,
                isLoggedIn = true,
            )
            Unit
        }
    }
}
