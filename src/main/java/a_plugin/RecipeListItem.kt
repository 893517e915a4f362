/*
 * Recipe list entry with a title, two image strings, an optional subtitle, rating and tag; its
 * date goes to the dated base class.
 */
package a_plugin

import java.util.Date

class RecipeListItem(
    val id: String,
    val title: String,
    val bigImage: String,
    val smallImage: String,
    val subtitle: String?,
    val rating: Int? = null,
    val tag: String? = null,
    val timestamp: Long? = 0,
    date: Date
) : DatedItem(date)
