/*
 * A function object that swaps the fragment shown in the home activity when invoked. Kind 0 always
 * shows the planner list with the stored args. Any other kind reads a pair of booleans from the
 * value it is invoked with.
 */
package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myweek.presentation.MyWeekFragment
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.presentation.home.HomeActivity

class HomeNavigationAction(
  val owner: HomeHost,
  private val args: Parcelable?,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> MvpActivity.replaceFragment(owner.view as HomeActivity, PlannerListFragment(), args, 5)
      else -> {
        @Suppress("UNCHECKED_CAST")
        val (isPlanner, showMyWeek) = value as Pair<Boolean, Boolean>
        if (showMyWeek) {
          MvpActivity.replaceFragment(owner.view as HomeActivity, MyWeekFragment(), null, 7)
        } else {
          MvpActivity.replaceFragment(
            owner.view as HomeActivity,
            if (isPlanner) PlannerCalendarFragment() else PlannerListFragment(),
            args,
            5
          )
        }
      }
    }
  }
}
