package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state

/** A picked meal photo, re-encoded for upload: its bytes, MIME type and file name. */
class MealAnalysisPhotoData(
    val bytes: ByteArray,
    val fileType: String,
    val originalFileName: String,
)
