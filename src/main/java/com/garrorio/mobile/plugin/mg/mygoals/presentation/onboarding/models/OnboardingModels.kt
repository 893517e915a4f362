/*
 * Clamps a chapter's position into an OnboardingChapterProgress, then expands it into one fill
 * fraction per chapter: earlier chapters full, the active one partial, later ones zero.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

fun OnboardingChapter.toProgress(
	chapterIndex: Int,
	chapterCount: Int,
	currentPageIndex: Int,
): OnboardingChapterProgress {
	val normalizedChapterCount = chapterCount.coerceAtLeast(minimumValue = 1)
	// Counts below 1 become 1, so the clamp ranges are never empty. For example, chapterIndex 5
	// with chapterCount 3 becomes 2.
	val normalizedChapterIndex = chapterIndex.coerceIn(range = 0..normalizedChapterCount - 1)
	// A chapter with no questions still counts as one page, so the range is 0..0 and the later
	// division never divides by zero.
	val pageCount = questions.size.coerceAtLeast(minimumValue = 1)
	val normalizedPageIndex = currentPageIndex.coerceIn(range = 0..pageCount - 1)
	return OnboardingChapterProgress(
		chapterIndex = normalizedChapterIndex,
		chapterCount = normalizedChapterCount,
		pageIndex = normalizedPageIndex,
		pageCount = pageCount,
	)
}

fun OnboardingChapterProgress.toProgressFractions(): List<Float> {
	if (chapterCount <= 0) return emptyList()
	val fractions = MutableList(size = chapterCount) { 0f }
	// Example: pageIndex 1 of pageCount 6 gives 2/6 ≈ 0.33, and the last page gives exactly 1.
	val activeProgress = (pageIndex + 1).toFloat() / pageCount.coerceAtLeast(minimumValue = 1)
	fractions[chapterIndex.coerceIn(range = 0..chapterCount - 1)] =
		activeProgress.coerceIn(minimumValue = 0f, maximumValue = 1f)
	// Chapters before the active one count as completed
	for (index in 0 until chapterIndex.coerceIn(range = 0..chapterCount - 1)) {
		fractions[index] = 1f
	}
	return fractions
}
