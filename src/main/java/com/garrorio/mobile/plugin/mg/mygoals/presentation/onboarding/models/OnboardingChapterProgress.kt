/*
 * Chapter and page position, each paired with its total count.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class OnboardingChapterProgress(
	val chapterIndex: Int,
	val chapterCount: Int,
	val pageIndex: Int,
	val pageCount: Int,
)
