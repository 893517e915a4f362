/*
 * Tests how RxBroadcast hands an action id to its listeners. Each RecipeActionListener checks the
 * id to decide whether to act, and the Completable from send follows the listeners in list order.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test

class RxBroadcastTest {
    private val handled = mutableListOf<String>()

    /**
     * A listener that records its name only when the id matches and its result completes. For any
     * other id it completes without doing anything.
     */
    private fun handler(name: String, handles: String, result: Completable = Completable.complete()) =
        object : RecipeActionListener {
            override fun handleAction(
                context: Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: Parcelable?, requestCode: Int?
            ): Completable = if (actionId == handles) result.doOnComplete { handled += name } else Completable.complete()
        }

    @Test
    fun anActionReachesTheHandlersRegisteredForIt() {
        val broadcast = RxBroadcast(mutableListOf(handler("start", "ACTION_START_HOME")), null)
        // Listeners added to the list after construction are also reached, after the one passed
        // in, in the order they were added.
        broadcast.listeners.add(handler("planner", "ACTION_START_HOME"))
        broadcast.listeners.add(handler("search", "ACTION_START_SEARCH"))
        broadcast.send("ACTION_START_HOME").test().assertComplete()
        assertEquals(listOf("start", "planner"), handled)
    }

    @Test
    fun aFailingHandlerFailsTheActionAndStopsTheRest() {
        val broadcast = RxBroadcast(
            mutableListOf(
                handler("first", "ACTION_SYNC", Completable.error(IllegalStateException("offline"))),
                handler("second", "ACTION_SYNC"),
            ),
            null,
        )
        broadcast.send("ACTION_SYNC").test().assertError(IllegalStateException::class.java)
        // Neither name is recorded: the first handler errors instead of completing, and the second
        // does not complete either.
        assertEquals(emptyList<String>(), handled)
    }
}
