/*
 * Multi-purpose callback whose constructor decides what mode, target and value mean. As a view
 * action it passes value to L on a BottomSheetBehavior target. As an Rx function, mode 4 reduces
 * accessory states and other modes build a recipe search. The no-argument form gives add a
 * 256-slot array to fill.
 */
package a_plugin

import android.view.View
import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import java.util.Locale
import io.reactivex.rxjava3.functions.Function

class SwitchingCallback : ViewAction, Function<Any, Any> {
  val mode: Int
  var target: Any? = null
  var value: Int = 0

  constructor() {
    mode = 5
    target = arrayOfNulls<Any>(256)
  }

  constructor(mode: Int) {
    this.mode = mode
  }

  constructor(value: Int, ids: IntArray) {
    mode = 4
    this.value = value
    target = ids
  }

  constructor(target: Any?, value: Int, mode: Int) {
    this.mode = mode
    this.target = target
    this.value = value
  }

  override fun perform(view: View): Boolean {
    (target as BottomSheetBehavior<*>).L(value)
    return true
  }


  override fun apply(o: Any?): Any? {
    return when (mode) {
      4 -> {
        val accessories = o as List<AccessoryState>
        val ids = target as IntArray
        // Returns the highest level among accessories whose id is in ids, or value when none
        // match. Example: matching levels 3 and 5 give 5.
        accessories.filter { it.id in ids }.maxByOrNull { it.level }?.level ?: value
      }
      else -> {
        // Other modes expect a home DTO as input and a SearchRepositoryImpl target, with value
        // used as the search limit.
        val apiUrls = o as ScsHomeDto
        val repository = target as SearchRepositoryImpl
        val searchApi = (apiUrls.links as SearchHomeLinksDto).searchApi
        val payload = SearchApi.expand(
          searchApi,
          mapOf(
            Pair("context", "recipes"),
            Pair("limit", value),
            Pair(
              "filters",
              mapOf(
                Pair("sortby", "publishedAt"),
                Pair("languages", Locale.getDefault().language),
              ),
            ),
          ),
          2,
        )
        repository.api.search(payload).map(SearchItemsHandler(repository, 1))
      }
    }
  }

  fun add(item: PooledItem) {
    var count = value
    val items = target as Array<Any?>
    // Items beyond the array's capacity are dropped, and value counts the stored items.
    if (count < items.size) {
      items[count] = item
      count++
      value = count
    }
  }
}
