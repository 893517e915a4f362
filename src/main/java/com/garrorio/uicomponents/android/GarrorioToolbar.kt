package com.garrorio.uicomponents.android

import a_plugin.buildIconText
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class GarrorioToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The title goes through buildIconText like GarrorioTextView's text. A null title is passed on
     * as null.
     */
    override fun setTitle(title: CharSequence?) {
        val searchViewBackground = title?.buildIconText(context)
        super.setTitle(searchViewBackground)
    }
}
