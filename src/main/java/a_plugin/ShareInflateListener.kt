/*
 * Renders a served page off screen so it can be shared. run inflates the page's view holder into
 * the given FrameLayout and binds it in compact form. It then forces an exact measure and layout
 * at the root's layout-param size and draws the page into an ARGB bitmap. The presenter saves the
 * bitmap on its schedulers. On success the share chooser opens; on error the error is handled and
 * the current page's countdown restarts.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedPage
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Shares a served page as an image: the page is built from its layout in the fixed-size root (in
 * its compact form), drawn into a bitmap, saved, and offered to the share sheet.
 */
class ShareInflateListener(
    private val activity: EvromexServedActivity,
    private val layoutRes: Int,
    private val rootView: FrameLayout,
    private val page: ServedPage,
    private val context: Context,
) {
    fun run() {
        val holder = activity.pagerAdapter.inflateViewHolder(layoutRes, LayoutInflater.from(context), rootView)
        // The child takes the root's layout-param width and height, which must be pixel sizes.
        // MATCH_PARENT or WRAP_CONTENT are negative and would break the exact measure specs and
        // createBitmap.
        rootView.addView(holder.itemView, FrameLayout.LayoutParams(rootView.layoutParams.width, rootView.layoutParams.height))
        holder.bind(page, true)
        val width = rootView.layoutParams.width
        val height = rootView.layoutParams.height
        // An explicit measure and layout pass gives the views their size before drawing. Without
        // it they could still be at zero size, and the bitmap would stay blank.
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        rootView.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        rootView.draw(Canvas(bitmap))
        val presenter = activity.getPresenter()
        // The save is added to the presenter's disposables, so it is cleared with them. doFinally
        // restores the share icon after success, error or disposal.
        presenter.disposables.add(
            presenter.bitmapContentResolverRepository.saveBitmap(bitmap, page.commonData.name)
                .applySchedulers()
                .doFinally { activity.binding.shareButton.setImageResource(android.R.drawable.ic_menu_share) }
                .subscribeBy(
                    onError = {
                        ServedItemsHandler(presenter, 1).invoke(it)
                        // The share stopped the countdown: the current page goes on from where its bar stood.
                        activity.startProgressCountdown(activity.pagerAdapter.items[activity.currentPageIndex].commonData.duration)
                    },
                    onSuccess = { uri ->
                        val send = Intent(Intent.ACTION_SEND)
                            .setType("image/png")
                            .putExtra(Intent.EXTRA_STREAM, uri)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.isShareEnabled = true
                        activity.pickerLauncher.launch(Intent.createChooser(send, null))
                    },
                )
        )
    }
}
