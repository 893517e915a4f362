package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables

import androidx.compose.runtime.Composable

// Shared composable lambdas rendering the error, progress error and loading states with fixed content.
public object ComposableSingletonsKnowledgeNuggetScreenKt {
  /**
   * The retry and dismiss callbacks are empty, so these states show fixed text and their actions
   * do nothing.
   */
  internal val errorStateLambda: @Composable () -> Unit = {
    ErrorState("Something went wrong.", {})
  }

  internal val progressErrorStateLambda: @Composable () -> Unit = {
    ProgressErrorState("Unable to update your progress.", {}, {})
  }

  internal val loadingStateLambda: @Composable () -> Unit = {
    LoadingState()
  }
}
