/*
 * Two-string callback that checks both arguments are strings and otherwise ignores them. It hands
 * the bound recipe item to the owner adapter's stringProvider for kind 0, or to dayClickListener
 * for any other kind.
 */
package a_plugin

class ChoiceCallback(
    val owner: PlannerDayAdapter,
    val argument: RecipeListItem,
    val kind: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(value: Any, value2: Any) {
        when (kind) {
            0 -> {
                value as String
                value2 as String
                val unsetIndex = PlannerDayAdapter.PlannerDayViewHolder.UNSET
                // A null listener makes the call do nothing.
                owner.stringProvider?.invoke(argument)
            }

            else -> {
                value as String
                value2 as String
                val unsetIndex2 = PlannerDayAdapter.PlannerDayViewHolder.UNSET
                owner.dayClickListener?.invoke(argument)
            }
        }
    }
}
