/*
 * Maps a value according to kind. With kind 0, the notification list drops marketing-category
 * items unless enabled is true. With any other kind, the Boolean is paired with enabled inside a
 * Single.
 */
package a_plugin

import java.util.ArrayList

import kotlin.Pair

class RatingScreenFilter(
    val enabled: Boolean?,
    val kind: Int,
) : ValueMapper {
    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val items = value as List<*>
                val list = ArrayList<Any?>()
                items.forEach {
                    val item = it as NotificationCenterItem
                    // enabled is unwrapped per item, so a null enabled throws for any non-empty
                    // list but not for an empty one.
                    val allowed = enabled!!
                    if (item.type !in NotificationCategories.MARKETING.types || allowed) {
                        list.add(it)
                    }
                }
                list
            }
            else -> {
                val showRatingScreen = value as Boolean
                SingleFactory.just(Pair(enabled, showRatingScreen))
            }
        }
    }
}
