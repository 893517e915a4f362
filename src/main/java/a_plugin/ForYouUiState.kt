package a_plugin

/**
 * What the For You screen shows (written from its callers: the screen, its view model and
 * RedirectUrlResolver): loading, the feed ([ForYouContent], the portal's [ForYouContentState]) or
 * the load's error.
 */
sealed interface ForYouUiState {
    /** The feed could not be loaded; the screen offers its retry. */
    object Error : ForYouUiState

    /** The screen tells it apart (no assistant button over it); nothing in the tree makes it yet. */
    object Subscribe : ForYouUiState
}

/** The feed is loading. */
object ForYouLoadingState : ForYouUiState
