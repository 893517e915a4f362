/*
 * Private bookmark handler that does nothing and always reports false to callers.
 */
package com.evromex.android.foryou.presentation.hero.composable

private suspend fun bookmarkClick(name: String, isBookmarked: Boolean) = false
