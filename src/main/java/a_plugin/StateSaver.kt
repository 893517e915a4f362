/*
 * Produces a Bundle of saved state from a source whose type depends on the kind fixed at
 * construction, so a source of the wrong type fails at the cast with ClassCastException. Kind 0
 * copies an activity's result registry into fixed keys, kind 1 puts each list of a store as a
 * parcelable list, and kind 3 delegates to the holder. Any other kind first writes listener values
 * and derived states into the store, then turns the whole state map into pairs for BundleFactory.
 */
package a_plugin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

class StateSaver(val source: Any, val kind: Int) : SavedStateRegistryOwnerHelper {
  override fun saveState(): Bundle {
    return when (kind) {
      0 -> {
        val activity = source as ComponentActivity
        val i = ComponentActivity.Z
        val outState =
            Bundle().apply {
              val activityResultRegistry: ResultRegistry = activity.N
              val keyToRc = activityResultRegistry.keyToRc
              putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", ArrayList(keyToRc.values))
              putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", ArrayList(keyToRc.keys))
              putStringArrayList(
                  "KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS",
                  ArrayList<kotlin.String>(activityResultRegistry.launchedKeys),
              )
              putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", Bundle(activityResultRegistry.pendingResults))
            }
        outState
      }
      1 -> {
        val store = source as SavedStateStore
        val all = store.collectAll()
        val outState =
            Bundle().apply {
              // An existing ArrayList is stored as is; other lists are copied
              all.forEach { (key, list) ->
                putParcelableArrayList(key, if (list is ArrayList) list else ArrayList(list))
              }
            }
        outState
      }
      2 -> {
        val activity = source as FragmentActivity
        val activityConstant = FragmentActivity.f0
        do {
          val fragmentManager = activity.S()
          val state = LifecycleState.DESTROYED
        } while (FragmentActivity.U(fragmentManager))
        activity.b0.handleEvent(Lifecycle.Event.ON_STOP)
        val outState = Bundle()
        outState
      }
      3 -> (source as FragmentManagerHolder).buildBundle()
      else -> {
        val store = source as StateStore
        // Looping over toMap copies leaves the live maps free to change as setState runs; derived
        // states are written after listener values, so for a key in both, the derived value is set
        // last.
        store.globalListeners.toMap().forEach { (key, flow) ->
          store.setState(key as String, flow.value)
        }
        store.derivedStates.toMap().forEach { (key, provider) ->
          store.setState(key as String, provider.saveState())
        }
        val state = store.state
        val pairs: Array<Pair<String, Any?>> =
            if (state.isEmpty()) {
              emptyArray()
            } else {
              val list = ArrayList<Pair<String, Any?>>(state.size)
              for (entry in state.entries) {
                PairCollector.addPair(entry, entry.key as String, list)
              }
              list.toTypedArray()
            }
        val outState = BundleFactory.fromPairs(*pairs)
        outState
      }
    }
  }
}
