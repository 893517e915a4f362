package scroll

/** Told the new vertical scroll offset of a ScrollChangeScrollView each time it scrolls. */
fun interface OnScrollChangedListener {
    fun onScrollChanged(scrollY: Int)
}
