/*
 * Action whose mode picks the work. Mode 0 sets the view model's reloadState to true; any other
 * mode maps the repository fetch through ProductFlowMapper, wraps it with ShowProgressAction, and
 * keeps the disposable returned by b.d in the view model's disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import kotlin.Unit

class SubscribeAction(
  val manager: ManageSubscriptionViewModel,
  val mode: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (mode) {
      0 -> {
        val state = manager.reloadState
        // Repeats until the compare-and-set succeeds, so a concurrent write between the read and
        // the set is not lost.
        do {
          val current = state.value
        } while (!state.compareAndSet(current, true))
      }
      else -> doShowProgress()
    }
  }

  private fun doShowProgress() {
    val flow = manager.repository.fetch().map(ProductFlowMapper(manager, 1))
    val onSubscribe = ShowProgressAction(manager, 1)
    val source = DoOnSubscribeSource(flow, onSubscribe)
    val disposable = io.reactivex.rxjava3.kotlin.b.d(
      applySchedulers(source),
      ErrorCallbacks(28),
      SubscriptionResultHandler(manager, 2),
    )
    manager.disposables.add(disposable)
  }
}
