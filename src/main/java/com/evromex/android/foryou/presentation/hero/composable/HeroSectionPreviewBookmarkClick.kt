/*
 * Private no-op bookmark handler that ignores its arguments and always returns false.
 */
package com.evromex.android.foryou.presentation.hero.composable

private suspend fun bookmarkClick(name: String, isBookmarked: Boolean) = false
