package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state

/**
 * One-time UI events for Knowledge Nugget.
 * Sealed hierarchy where each event is a data class with all context it needs.
 */
public sealed interface KnowledgeNuggetUiEvent {
  /**
   * Emitted when nugget completion is successfully confirmed.
   *
   * @property successMessage Optional success feedback message to show after completion.
   */
  public data class Completed(
    public val successMessage: String? = null,
  ) : KnowledgeNuggetUiEvent

  /**
   * Emitted when the nugget should close.
   *
   * @property successMessage Optional success feedback message to show.
   * @property refreshModules Whether parent modules should refresh their progress data.
   */
  public data class Close(
    public val successMessage: String? = null,
    public val refreshModules: Boolean = false,
  ) : KnowledgeNuggetUiEvent
}
