/*
 * Holds the immutable screen state for a knowledge nugget: loading and error messages, the page
 * list and current position, quiz states and finish and posting flags.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage

/**
 * The defaults give a loading state with no pages, and updates come through copy.
 */
public data class KnowledgeNuggetUiState(
  public val isLoading: Boolean = true,
  public val errorMessage: String? = null,
  public val progressError: String? = null,
  public val nuggetTitle: String = "",
  public val pages: List<IndividualPage> = emptyList(),
  public val currentPageIndex: Int = 0,
  public val currentIndividualPage: IndividualPage? = null,
  public val quizStates: Map<Int, QuizState> = emptyMap(),
  public val isFinished: Boolean = false,
  public val isPostingProgress: Boolean = false,
  public val backgroundImage: OverviewImage? = null,
)
