package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state

/** Where a meal photo comes from, in the photo source sheet's order. */
enum class MealAnalysisPhotoSource { CAMERA, PHOTO_LIBRARY, BROWSE }
