/*
 * Keeps recipes ordered by a sort preference: ordinal 0 uses case-insensitive name order, 1 uses
 * the other name comparator, and any other ordinal throws.
 */
package a_plugin

public class SortController {
  private val subject: StateSubject<SortController> = StateSubject(this)

  private var items: List<RecipeShallow> = ArrayList()

  private var sortPreference: SortPreference = CollectionType.SAVED.defaultSortPreference

  public fun getItems(): List<Any?> = items

  public fun getSortPreference(): SortPreference = sortPreference

  public fun getSubject(): StateSubject<SortController> = subject

  public fun sort(list: List<RecipeShallow>): List<RecipeShallow> {
    return when (this.sortPreference.ordinal) {
      0 -> list.sortedWith(CaseInsensitiveNameComparator<RecipeShallow>())
      1 -> list.sortedWith(OtherNameComparator<RecipeShallow>())
      else -> throw NoWhenBranchMatchedException()
    }
  }

  public fun setSortPreference(sortPreference: SortPreference) {
    this.sortPreference = sortPreference
    // Re-sorts the held items with the new preference before the subject emits the controller, so
    // observers see them already in the new order.
    this.items = this.sort(this.items)
    this.subject.onNext(this)
  }
}
