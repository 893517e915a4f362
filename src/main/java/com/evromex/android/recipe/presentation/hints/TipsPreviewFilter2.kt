package com.evromex.android.recipe.presentation.hints

// Preview callback that never accepts the given text.
internal val tricksPreviewFilter: suspend (String) -> Boolean = { false }
