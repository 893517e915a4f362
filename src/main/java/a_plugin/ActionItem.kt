package a_plugin

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of an action sheet. The type says what the row does and how it looks; callers tell rows
 * apart by comparing it with their own action constants.
 */
data class ActionItem(val type: ActionItemType)

/**
 * What an action sheet row needs from its action: whether it is offered, its icon and its label.
 */
interface ActionItemType {
    val enabled: Boolean

    @DrawableRes
    fun icon(): Int

    @StringRes
    fun title(): Int
}
