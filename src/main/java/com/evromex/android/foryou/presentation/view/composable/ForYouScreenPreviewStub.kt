package com.evromex.android.foryou.presentation.view.composable

/** Bookmark handler for the preview; it never bookmarks anything. */
private val previewBookmarkRecipe: suspend (String, Boolean) -> Boolean = { _, _ -> false }
