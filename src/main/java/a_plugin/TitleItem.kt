package a_plugin

import androidx.annotation.StringRes

/** The title row of a shopping list section, showing the given string. */
abstract class TitleItem(@StringRes val title: Int) : ShoppingListRow()
