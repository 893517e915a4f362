package a_plugin

import kotlinx.parcelize.Parcelize

/** No recipe handover has been asked for yet. */
@Parcelize
data object InitialAccessResult : AccessResult()
