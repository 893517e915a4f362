/*
 * Applies one of four list operations, chosen by kind, between the incoming list and the list held
 * since construction. The JSONArray constructor fills that held list and always selects kind 3.
 */
package a_plugin

import org.json.JSONArray

class RecipeListMapper(
    val list: ArrayList<Any>,
    val kind: Int
) : Function6 {

    constructor(array: JSONArray?) : this(
        ArrayList<Any>().apply {
            if (array != null) {
                for (i in 0..<array.length()) {
                    val obj = array.optJSONObject(i)
                    if (obj != null) {
                        val parsed = JsonEntry(obj)
                        add(parsed as Any)
                    }
                }
            }
        },
        3
    )

    override fun apply(value: Any?): Any {
        return when (kind) {
            0 -> {
                val list = value as List<Any?>
                // Incoming items come first, then the held ones.
                val merged = list + this.list
                merged
            }

            1 -> {
                // Only the first incoming element is read, as a list of recipes whose ids form the
                // allowed set. An empty input leaves no ids, so the result is empty.
                val existingIds = (value as List<Any?>).firstOrNull()?.let { existing ->
                    val list = existing as ArrayList<Recipe2>
                    val ids = ArrayList<Any>(list.size)
                    for (recipe in list) {
                        ids.add(recipe.id)
                    }
                    ids
                } ?: emptyList()
                val result = ArrayList<Any>()
                for (id in this.list) {
                    val strId = id as String
                    if (existingIds.contains(strId)) {
                        result.add(id)
                    }
                }
                result
            }

            2 -> {
                val list = value as List<Any>
                val result = ArrayList<Any?>()
                for (item in list) {
                    val id = (item as NotificationCenterItem).id
                    // Keeps notifications whose id is not held: with held [x] and ids x and y,
                    // only y remains.
                    if (!this.list.contains(id)) {
                        result.add(item)
                    }
                }
                result
            }

            else -> {
                val ids = value as List<Any?>
                val result = ArrayList<Any?>()
                for (id in this.list) {
                    if (!ids.contains(id)) {
                        result.add(id)
                    }
                }
                result
            }
        }
    }
}
