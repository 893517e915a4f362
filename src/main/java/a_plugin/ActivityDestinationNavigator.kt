/*
 * Supplies activity-backed navigation: it finds the Activity behind the given Context and creates
 * ActivityDestination objects tied to itself. The Activity is looked up once, at construction.
 * popBackStack finishes that Activity, and navigate never completes normally.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

@NavigatorName("activity")
public open class ActivityDestinationNavigator(context: Context) : NavDestinationArgument() {
    /**
     * Unwraps ContextWrapper layers one baseContext at a time and keeps the first Activity found.
     * For example, a wrapper around an Activity yields that Activity. A chain with no Activity
     * ends at a non-wrapper and leaves this null.
     */
    public val activity: Activity? = generateSequence(context) {
        if (it is ContextWrapper) it.baseContext else null
    }.firstOrNull { it is Activity } as? Activity

    override fun navigate(destination: NavigationDestination): NavigationDestination {
        // A destination of any other type fails this cast with ClassCastException before the state
        // error below is reached.
        val activityDestination = destination as ActivityDestination
        throw IllegalStateException(
            "Destination ${activityDestination.impl.id} does not have an Intent set."
        )
    }

    override fun createDestination(): ActivityDestination = ActivityDestination(this)

    /**
     * Returns true only if an Activity was found and finished; otherwise it does nothing and
     * returns false.
     */
    override fun popBackStack(): Boolean {
        activity?.let {
            it.finish()
            return true
        }
        return false
    }

    /**
     * Destination created by [ActivityDestinationNavigator].
     */
    public open class ActivityDestination : NavigationDestination {
        /**
         * @param activityNavigator The navigator that creates this destination.
         */
        public constructor(activityNavigator: NavDestinationArgument) : super(activityNavigator)

        /**
         * @param navigatorProvider The [NavigatorRegistry] which provides the
         * [ActivityDestinationNavigator].
         */
        public constructor(navigatorProvider: NavigatorRegistry) :
            this(navigatorProvider.getNavigator(ActivityDestinationNavigator::class.java))

        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality adds only a type check to the superclass comparison, so the only extra
            // requirement is that both objects are ActivityDestination instances.
            return other is ActivityDestination &&
                super.equals(other)
        }

        final override fun hashCode(): Int {
            // Multiplying twice by 31 gives the superclass hash times 961, wrapping on Int
            // overflow. Equal objects share a superclass hash, so they still hash alike.
            var result = super.hashCode()
            result = 31 * result
            result = 31 * result
            return result
        }

        final override fun toString(): String = "${super.toString()}"
    }

    public companion object
}
