package com.garrorio.evromex.databinding

import com.airbnb.lottie.LottieAnimationView
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

/** View binding of layout/garrorio_button.xml, a merge layout inflated into the button itself. */
class GarrorioButtonBinding(
    val root: GarrorioButton,
    val innerLoadingView: LottieAnimationView,
    val text: GarrorioTextView,
)
