/*
 * A horizontal strip of planned days with pull-to-load at both ends, where the injected presenter
 * does the loading and navigation. onViewCreated sets up the list, snapping, the refresh layout,
 * insets and an optional toolbar, then asks the presenter to load the week around a restored or
 * current date. updatePlannedDays then applies each CalendarWeekState: it submits days, ends load
 * animations, scrolls and installs the adapter callbacks. Header click listeners live only between
 * onResume and onPause. The title is recomputed after every layout pass, and saved state keeps
 * both the raw scroll state and the first fully visible date.
 */
package com.evromex.android.planner.presentation.calendar

import a_plugin.CalendarWeekState
import a_plugin.FlexMyGoalsEntryPointBinder
import a_plugin.MyWeekCalendarPresenter
import a_plugin.MyWeekCalendarView
import a_plugin.PassThroughIntentContract
import a_plugin.PlannerActivityResultCallback
import a_plugin.PlannerCalendarBinding
import a_plugin.PlannerDayAdapter
import a_plugin.PlannerDayGroupCallback
import a_plugin.PlannerDayInteractionCallback
import a_plugin.PlannerLoadMoreItemAnimator
import a_plugin.PlannerRefreshListener
import a_plugin.PlannerScrollListener
import a_plugin.RecipeListItem
import a_plugin.isAnonymous
import a_plugin.setComposeViewContent
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import a_plugin.MenuItemHandler
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.planner.presentation.calendar.refresh.LoadMoreView
import com.garrorio.evromex.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PlannerCalendarFragment : MvpFragment(), MyWeekCalendarView {
    /**
     * Resolved lazily through Koin with this fragment as its parameter, so the presenter can call
     * back into this view.
     */
    private val calendarPresenter: MyWeekCalendarPresenter by inject { parametersOf(this) }
    /**
     * Activity-result launchers must be registered before the fragment is created, hence field
     * initialisers. The returned intent is ignored and the presenter is only told the detail
     * screen closed.
     */
    internal val recipeDetailLauncher = registerForActivityResult(PassThroughIntentContract()) {
        getPresenter().onRecipeDetailFinished()
    }
    private val customerRecipeDetailLauncher = registerForActivityResult(PassThroughIntentContract()) {
        getPresenter().onCustomerRecipeDetailFinished()
    }
    /** The large calendar's day picked (the date picker's result) is loaded. */
    internal val datePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlannerActivityResultCallback(this, 1))

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PlannerCalendarBinding
    /**
     * Created in onViewCreated; onSaveInstanceState and the title update read its items by list
     * position.
     */
    private lateinit var calendarAdapter: PlannerDayAdapter

    /**
     * Scroll state read from the saved bundle. It is applied after the date scroll in
     * updatePlannedDays, so the restored position wins over the computed one.
     */
    private var layoutManagerState: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PlannerCalendarBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Clearing the listeners keeps clicks from reaching the presenter while the fragment is not
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.apply {
            listToggleButton.setOnClickListener(null)
            arrayOf(calendarTitle, headerArrow).forEach { it.setOnClickListener(null) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            listToggleButton.setOnClickListener {
                getPresenter().onListButtonClicked()
            }
            arrayOf(calendarTitle, headerArrow).forEach {
                it.setOnClickListener {
                    getPresenter().onShowLargeCalendarClicked()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keep scrolled date
        outState.putParcelable(KEY_RECYCLER_VIEW_STATE, binding.calendarDaysRecyclerView.layoutManager?.onSaveInstanceState())

        // The cast relies on the layout manager installed in onViewCreated. The call returns -1
        // when no day is fully on screen, for example mid-scroll or with an empty list. With days
        // 3 to 5 visible and day 3 cut off, day 4 is saved.
        val savedDatePosition = (binding.calendarDaysRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val savedDate = if (savedDatePosition >= 0) {
            calendarAdapter.items[savedDatePosition].date
        } else {
            getPresenter().selectedDate
        }

        // Stored as epoch milliseconds and turned back into a Date in onViewCreated.
        outState.putLong(KEY_SELECTED_DATE, savedDate.time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Subclassed only to hook onLayoutCompleted, so the title follows every layout pass,
            // including those caused by new data.
            calendarDaysRecyclerView.layoutManager = object : LinearLayoutManager(
                context,
                HORIZONTAL,
                false,
            ) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    PlannerCalendarFragment.updateCalendarTitle(this@PlannerCalendarFragment)
                }
            }

            calendarAdapter = PlannerDayAdapter()
            calendarDaysRecyclerView.adapter = calendarAdapter

            calendarDaysRecyclerView.addOnScrollListener(PlannerScrollListener(this@PlannerCalendarFragment))
            // After a fling, the day nearest the centre snaps into place.
            LinearSnapHelper().attachToRecyclerView(calendarDaysRecyclerView)
            calendarDaysRecyclerView.itemAnimator = PlannerLoadMoreItemAnimator(plannerRefreshLayout)

            // The same layout is inflated twice so header and footer get separate LoadMoreView
            // instances.
            plannerRefreshLayout.setHeaderView(layoutInflater.inflate(R.layout.load_more_view, plannerRefreshLayout, false) as LoadMoreView)
            plannerRefreshLayout.setBottomView(layoutInflater.inflate(R.layout.load_more_view, plannerRefreshLayout, false) as LoadMoreView)
            plannerRefreshLayout.setRefreshListener(PlannerRefreshListener(this@PlannerCalendarFragment))

            // Pads the root by the system-bar top inset so content stays below the status bar. The
            // insets are returned unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                insets
            }
        }

        // The toolbar and back-arrow menu are set up only when this argument is true. newInstance
        // passes no arguments, so that path skips them.
        arguments?.takeIf { it.getBoolean(KEY_SHOW_TOOLBAR_BACK_BUTTON) }?.let {
            val toolbar = binding.toolbar
            (activity as MvpActivity).setupToolbar(toolbar)
            requireActivity().apply {
                addMenuProvider(
                    // The toolbar's back arrow goes back.
                    MenuItemHandler(this@PlannerCalendarFragment, 2),
                    viewLifecycleOwner,
                )
            }
        }

        // On first creation there is no bundle, so the week is built around today.
        val initialDate = savedInstanceState?.getLong(KEY_SELECTED_DATE)?.let {
            Date(it)
        } ?: Date()

        layoutManagerState = savedInstanceState?.getParcelable(KEY_RECYCLER_VIEW_STATE)

        getPresenter().loadWeek(initialDate = initialDate, dateToScrollTo = initialDate)
    }

    override fun updateLoadingView(show: Boolean) {
        binding.loadingView.setVisibleOrGone(show)
    }

    override fun getPresenter(): MyWeekCalendarPresenter = calendarPresenter

    companion object {
        fun newInstance() = PlannerCalendarFragment()

        /**
         * Used as the pixel offset in scrollToPositionWithOffset, so the target day is aligned to
         * the list's start edge.
         */
        const val INITIAL_POSITION = 0

        private const val KEY_SELECTED_DATE = "selected date to load"
        private const val KEY_RECYCLER_VIEW_STATE = "calendar days state"
        private const val KEY_SHOW_TOOLBAR_BACK_BUTTON = "show toolbar back button"

        /**
         * The title comes from the first visible item, even a partly visible one, and is formatted
         * with the resource pattern in the default locale. A -1 position (empty list) leaves the
         * title unchanged.
         */
        private fun updateCalendarTitle(fragment: PlannerCalendarFragment) {
            val titlePosition = (fragment.binding.calendarDaysRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (titlePosition >= 0) {
                fragment.binding.calendarTitle.text =
                    SimpleDateFormat(fragment.getString(R.string.tmde_planner_calendar_title_format), Locale.getDefault())
                        .format(fragment.calendarAdapter.items[titlePosition].date)
            }
        }
    }

    /**
     * Anonymous items are tracked and then opened by id. Other items go through the
     * customer-recipe action with a CustomerRecipeDetailInfo and this fragment.
     */
    fun openRecipeDetail(item: RecipeListItem) {
        if (item.isAnonymous) {
            getPresenter().trackRecipeClicked(recipeId = item.id, recipeTitle = item.title, "my_week_recipe_interaction")
            getPresenter().startActionWithRecipeId("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", item.id)
        } else {
            getPresenter().startActionWithDetailInfo(
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                CustomerRecipeDetailInfo(item.id),
                fragment = this,
            )
        }
    }

    fun updatePlannedDays(viewModel: CalendarWeekState, isSingleDayLoaded: Boolean) {
        calendarAdapter.submitData(viewModel.plannedDays)

        binding.apply {
            when {
                // While loading at the bottom, the list jumps to the last day so the appended day
                // shows; with 10 days that is position 9. The spinner ends only once
                // isSingleDayLoaded is true.
                plannerRefreshLayout.animProcessor.isRefreshingBottom -> {
                    calendarDaysRecyclerView.scrollToPosition(calendarAdapter.items.size - 1)
                    if (isSingleDayLoaded) {
                        plannerRefreshLayout.finishLoadMore()
                    }
                }
                // Loading at the top does not scroll; it only ends the spinner when a single day
                // was loaded.
                plannerRefreshLayout.animProcessor.isRefreshingTop -> {
                    if (isSingleDayLoaded) {
                        plannerRefreshLayout.finishRefreshing()
                    }
                }
            }

            val flexOptionsView = binding.flexOptionsView
            val dateToScrollTo = viewModel.scrollToDate
            // Scrolling and callback installation happen only for states carrying a scroll date.
            // The callbacks therefore hold the recipePrivileges of the latest such state.
            if (dateToScrollTo != null) {
                val dateToScrollToPosition = calendarAdapter.findDate(dateToScrollTo)
                (calendarDaysRecyclerView.layoutManager as LinearLayoutManager).apply {
                    scrollToPositionWithOffset(dateToScrollToPosition, INITIAL_POSITION)
                }
                // Runs after the date scroll, so a saved scroll state overrides the target date's
                // position.
                layoutManagerState?.let { calendarDaysRecyclerView.layoutManager?.onRestoreInstanceState(it) }
                calendarAdapter.groupCallback =
                    PlannerDayGroupCallback(2, this@PlannerCalendarFragment, viewModel.recipePrivileges)

                calendarAdapter.interactionCallback = PlannerDayInteractionCallback(this@PlannerCalendarFragment, 1)
            }
            // Compose content is set only when the feature is enabled, while visibility follows
            // the separate showFlexOptionsActionItem flag.
            if (viewModel.isSuggestedByEvromexEnabled) {
                flexOptionsView.setComposeViewContent {
                    FlexMyGoalsEntryPointBinder(applyPadding = true, fragment = this@PlannerCalendarFragment)
                }
            }
            flexOptionsView.setVisibleOrGone(viewModel.showFlexOptionsActionItem)
        }
    }
}
