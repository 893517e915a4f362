/*
 * When called with no arguments, picks one fixed operation on the list by kind and returns the
 * list itself, its size, an element or a value derived from it.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.countApproaches
import io.ktor.http.Url
import kotlinx.serialization.SerializersCacheKt

// kind selects which of the bundled list operations invoke() runs.
class IndexedListAction(
    val list: List<Any?>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> countApproaches(list as List<DailyGoalApproach>)
        // Kinds 1 to 3 read index 2 as an Int and throw if the list has fewer than three elements.
        1 -> list[2] as Int
        2 -> list[2] as Int
        3 -> list[2] as Int
        4 -> list
        5 -> list.size
        6 -> list.size
        7 -> list.size
        8 -> SerializersCacheKt.c(list)
        9 -> SerializersCacheKt.f(list)
        // Every element is cast to Success, and null values are dropped.
        10 -> list.mapNotNull { (it as Success<*>).value }
        else -> Url.f(list)
    }
}
