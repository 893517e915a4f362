/*
 * Binds calendar days to RecyclerView rows, each showing a weekday, a date and one Compose view
 * per recipe of that day. submitData swaps the whole list, and findDate maps a date to its row by
 * calendar day. Each bind sizes the row to the screen width divided by the calendar's column
 * count, rounded up. It also colors the row by whether its day is today, past or future, and
 * rebuilds the recipe views from scratch.
 */
package a_plugin

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

class PlannerDayAdapter : RecyclerView.Adapter<PlannerDayAdapter.PlannerDayViewHolder>() {

    /**
     * Assigning this directly skips the notify done in submitData, so visible rows are not
     * redrawn.
     */
    var items: List<PlannerDayItem> = emptyList()
    /**
     * Both lateinit properties must be set before recipes are bound, since every recipe's
     * composable reads them: a recipe's menu and a recipe tapped.
     */
    lateinit var groupCallback: (RecipeListItem, String) -> Unit
    lateinit var interactionCallback: (RecipeListItem) -> Unit

    /** The calendar's days are these [days]. */
    fun submitData(days: List<PlannerDayItem>) {
        items = days
        // The full list is redrawn because no difference between old and new days is computed.
        notifyDataSetChanged()
    }

    /** The position of [date]'s day (0 when the days do not hold it). */
    fun findDate(date: Date): Int = items.indexOfFirst { sameDay(it.date, date) }.coerceAtLeast(0)

    /**
     * Dates match when year and day of year agree in the default time zone, so the time of day is
     * ignored; 23:59 and 00:01 of one date match.
     */
    private fun sameDay(a: Date, b: Date) = listOf(a, b).map { Calendar.getInstance().apply { time = it } }
        .let { (x, y) -> x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR) }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlannerDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            PlannerDayBinding.bind(inflater.inflate(R.layout.planner_day_view, parent, false))
        return PlannerDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlannerDayViewHolder, position: Int) {
        val item = items[position]
        holder.bindTo(item)
    }

    inner class PlannerDayViewHolder(binding: PlannerDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context
        private val weekDayView = binding.weekDay
        private val dateView = binding.date
        private val recipeContainer = binding.recipeContainer

        fun bindTo(plannerDayItem: PlannerDayItem) {
            val date = plannerDayItem.date
            // Dynamic dimensions
            itemView.layoutParams.width = ceil(
                context.resources.displayMetrics.widthPixels.toFloat() /
                        context.resources.getInteger(R.integer.columns_calendar)
            ).toInt()

            // Planner specifics
            weekDayView.text = plannerDayItem.dayName
            dateView.text = plannerDayItem.dateText

            // Today takes the accent color, earlier days the bold background color, and later days
            // the primary content color.
            @ColorRes val linesColorRes =
                if (DateUtils.isToday(date.time)) {
                    R.color.contentAccent
                } else {
                    // todayLimit becomes midnight at the start of today, so any date before it is
                    // a past day; a date later today is already caught by isToday.
                    val todayLimit = Calendar.getInstance()
                    for (field in listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) todayLimit.set(field, 0)
                    if (date.before(todayLimit.time)) {
                        R.color.backgroundBoldPrimary
                    } else {
                        R.color.contentPrimary
                    }
                }

            // Only today's weekday label is bold; the date text keeps its style and changes only
            // its color.
            @StyleRes val textStyleId =
                if (DateUtils.isToday(date.time)) {
                    R.style.Paragraph_10_Bold
                } else {
                    R.style.Paragraph_10_Regular
                }

            val lineColor = context.getColor(linesColorRes)
            weekDayView.setTextAppearance(textStyleId)
            weekDayView.setTextColor(lineColor)
            dateView.setTextColor(lineColor)
            // Today's column is shown in the activated state.
            itemView.isActivated = DateUtils.isToday(date.time)

            // Held views are recycled, so recipe views of a previously bound day must go before
            // this day's are added.
            recipeContainer.removeAllViews()

            // Each recipe composable receives the adapter position read at bind time, not a value
            // read again later.
            plannerDayItem.recipes.forEachIndexed { index, recipeItem ->
                val position = bindingAdapterPosition
                val recipe = ComposeView(context).apply {
                    // The composition is disposed once the view leaves the window, as when the
                    // next bind removes it.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    setContent {
                        PlannerDayRecipe(
                            recipeItem,
                            position,
                            groupCallback,
                            interactionCallback
                        )
                    }
                }

                // The first recipe gets no top margin and every later one gets spacing_3s, so
                // three recipes get margins 0, s, s.
                @DimenRes val spacingId =
                    if (index > 0) {
                        R.dimen.spacing_3s
                    } else {
                        R.dimen.spacing_0
                    }

                val spacing = context.resources.getDimensionPixelSize(
                    spacingId
                )
                val layoutParams =
                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = spacing }
                recipeContainer.addView(recipe, layoutParams)
            }
        }
    }
}
