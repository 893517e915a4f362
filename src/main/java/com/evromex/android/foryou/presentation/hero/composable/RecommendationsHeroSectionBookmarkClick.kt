/*
 * Private stub bookmark handler that returns false whatever name or flag it gets.
 */
package com.evromex.android.foryou.presentation.hero.composable

private suspend fun bookmarkClick(name: String, isBookmarked: Boolean) = false
