/*
 * A ScrollView that, after the base handling, passes only each new vertical offset to one
 * replaceable listener, or to nobody while that listener is null.
 */
package com.evromex.android.foundation

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import scroll.OnScrollChangedListener

class ScrollChangeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Holds at most one listener; setting another one replaces it.
     */
    private var scrollChangedListener: OnScrollChangedListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListener?.onScrollChanged(t)
    }

    fun setOnScrollChangedListener(onScrollChangedListener: OnScrollChangedListener?) {
        this.scrollChangedListener = onScrollChangedListener
    }

}
