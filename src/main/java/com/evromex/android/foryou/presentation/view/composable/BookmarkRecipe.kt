/*
 * Adds or removes a recipe bookmark and reports the outcome as a suspend Boolean. The use-case
 * stream runs through applySchedulers, and its subscription is kept in the carousel view model's
 * disposables. Whichever of onError or onComplete fires resumes the caller. Success shows a
 * message and mirrors the change into the ForYou view model. Failure repeats the haptic feedback
 * and shows an error.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouViewModel
import a_plugin.IntCallback
import a_plugin.CctaViewModel
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun bookmarkRecipe(
  hapticFeedback: IntCallback,
  recipeCarouselMvvmViewModel: CctaViewModel,
  activity: MvpActivity,
  recipeRecommendationsViewModel: ForYouViewModel,
  recipeId: String,
  isBookmarked: Boolean,
): Boolean {
  // Feedback fires before the request starts, whatever its outcome.
  hapticFeedback.onResult(0)
  val onSuccess = { showBookmarkSuccess(activity, isBookmarked, recipeRecommendationsViewModel, recipeId) }
  val onError = { showBookmarkError(hapticFeedback, activity, isBookmarked) }
  // The caller stays suspended until one of the two subscription callbacks resumes it, with true
  // on completion and false on error.
  return suspendCoroutine { continuation ->
    val settings =
      if (isBookmarked) {
        // isBookmarked is the wanted new state: true adds the bookmark, false removes it.
        recipeCarouselMvvmViewModel.bookmarkUseCase.addBookmark(recipeId)
      } else {
        recipeCarouselMvvmViewModel.bookmarkUseCase.removeBookmark(recipeId)
      }
    recipeCarouselMvvmViewModel.disposables.add(
      settings
        .applySchedulers()
        .subscribeBy(
          onError = {
            onError()
            continuation.resume(false)
          },
          onComplete = {
            onSuccess()
            continuation.resume(true)
          },
        ),
    )
  }
}

/**
 * Runs on the error path and fires a second haptic pulse, then picks the text for the attempted
 * add or remove.
 */
private fun showBookmarkError(hapticFeedback: IntCallback, activity: MvpActivity, isBookmarked: Boolean) {
  hapticFeedback.onResult(0)
  activity.showError(
    if (isBookmarked) {
      R.string.tmde_recipe_notification_error_couldntbeaddedtobookmarks
    } else {
      R.string.tmde_recipe_notification_error_couldnremovefrombookmarks
    },
  )
}

private fun showBookmarkSuccess(activity: MvpActivity, isBookmarked: Boolean, viewModel: ForYouViewModel, recipeId: String) {
  activity.showSuccess(
    when (isBookmarked) {
      true -> R.string.tmde_recipe_notification_addtobookmarks
      false -> R.string.tmde_recipe_notification_removefrombookmarks
    },
  )
  // The ForYou view model changes only after the use case completes, so a failed call leaves it
  // untouched.
  if (isBookmarked) {
    viewModel.addToBookmark(recipeId)
  } else {
    viewModel.removeFromBookmarks(recipeId)
  }
}
