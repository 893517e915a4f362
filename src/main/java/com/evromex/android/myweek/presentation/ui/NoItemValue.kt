package com.evromex.android.myweek.presentation.ui

/** Default content type lookup: every item reports no content type. */
object NoItemValue : (Any?) -> Nothing? {
    /**
     * The argument is never inspected; every item, including null, gets null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
