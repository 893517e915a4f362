/*
 * Runs a deferred action picked by kind: kind 0 closes the hosting MvpActivity's action sheet, and
 * any other kind calls the owner's presenter if it is set.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity

internal class ActionInvoker(private val owner: FragmentHolder, private val kind: Int) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> (FragmentContexts.requireContext(owner.fragment) as MvpActivity).dismissActionSheet(false)
      else -> owner.presenter?.invoke()
    }
  }
}
