package a_plugin

import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.garrorio.evromex.R

/**
 * caseId picks the branch: 0 treats input as served items, any other value treats it as a
 * Throwable.
 */
class ServedItemsHandler(val owner: ServedPresenter, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val w = input as ServedItemsWrapper
                val servedItems = owner.mapper.map(w)
                val caseView = owner.servedView
                // Throws ClassCastException unless servedView is a EvromexServedActivity.
                caseView as EvromexServedActivity
                caseView.pagerAdapter.setItems(servedItems)
                val pager = caseView.binding.pager
                // Posted so the pager work runs on a later message, after setItems.
                pager.post(
                    PostedRunnable(
                        13,
                        pager,
                        caseView,
                    ),
                )
            }
            else -> {
                val e = input as Throwable
                AppLogger.error(e, "save bitmap failed")
                ErrorDisplay.showErrorSnackbar(owner.servedView, R.string.tmde_mobile_error_default_title)
            }
        }
        return Unit
    }
}
