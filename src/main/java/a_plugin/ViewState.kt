/*
 * Snapshot of a view's padding and margins as ViewDimensions. The View constructor copies left,
 * top, right and bottom values at call time; later changes to the view are not tracked.
 */
package a_plugin

import android.view.View
import android.view.ViewGroup

data class ViewState(
    val paddings: ViewDimensions = ViewDimensions.EMPTY,
    val margins: ViewDimensions = ViewDimensions.EMPTY
) {
    /**
     * Margins come only from MarginLayoutParams; any other or absent layout params give
     * ViewDimensions.EMPTY.
     */
    constructor(view: View) : this(
        paddings = ViewDimensions(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        ),
        margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { margins ->
                ViewDimensions(
                    margins.leftMargin,
                    margins.topMargin,
                    margins.rightMargin,
                    margins.bottomMargin
                )
            }
            ?: ViewDimensions.EMPTY
    )
}
