/*
 * Maps an incoming value against the stored list, with mode choosing the result: a pair, a served
 * wrapper, customer recipe info, or a filtered stream. The secondary constructor wraps an
 * ArrayList read-only with mode 4, which takes the filtering branch.
 */
package a_plugin

import java.util.ArrayList
import java.util.Collections

class ListMapper(
    val list: List<*>?,
    val mode: Int,
) : Function6, SnapshotProvider {
    constructor(list: ArrayList<*>) : this(list.let(Collections::unmodifiableList), 4)
    override fun apply(value: Any?): Any? {
        when (mode) {
            0 -> {
                value as List<*>
                return list to value
            }

            1 -> {
                value as List<*>
                return ServedItemsWrapper(list!!, value)
            }

            2 -> {
                value as RecipePrivileges
                return CustomerRecipeListInfo(value, true, list!!)
            }

            else -> {
                value as List<*>
                // Keeps each DomainModel whose pageId is not in value, so pageIds 1, 2, 3 against
                // [2] keep 1 and 3.
                return ArrayList<Any?>()
                    .apply { list!!.forEach { it as DomainModel; if (it.pageId !in value) add(it) } }
                    .let(StreamFactory::of)
            }
        }
    }

    override fun toSnapshot(task: Task<*>): Any =
        ArrayList<Any?>().apply { addAll(list!!) }.let(PluginHelpers::completedTask)
}
