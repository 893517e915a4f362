package com.evromex.android.recipe.presentation.hints

// Preview callback that never accepts the given text.
internal val tipsPreviewFilter: suspend (String) -> Boolean = { false }
