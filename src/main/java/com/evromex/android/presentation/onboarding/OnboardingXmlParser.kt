package com.evromex.android.presentation.onboarding

import a_plugin.OnboardingPage
import a_plugin.XmlModelMapper
import android.content.res.TypedArray

/** Reads one app tour page from its inner array: animation, image, title, text (0 when missing). */
object OnboardingXmlParser : XmlModelMapper {
    @Suppress("UNCHECKED_CAST")
    override fun <T> map(array: TypedArray): T {
        val page = OnboardingPage(
            array.getResourceId(0, 0),
            array.getResourceId(1, 0),
            array.getResourceId(2, 0),
            array.getResourceId(3, 0),
        )
        array.recycle()
        return page as T
    }
}
