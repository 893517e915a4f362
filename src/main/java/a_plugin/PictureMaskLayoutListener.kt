/*
 * Fits a square edit mask into the space between the top and bottom views once the root has a
 * non-zero measured size. The side is the smallest of a maximum width, the mask view's width less
 * two margins, and the gap between the views less two small margins. The mask frame takes that
 * side, and the mask view gets a rectangle of that size centred on half the frame's width and half
 * the gap.
 */
package a_plugin

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver

import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.garrorio.evromex.R

/** Sizes and centres the edit mask once the root view has been measured. */
class PictureMaskLayoutListener(
  @JvmField val root: View,
  @JvmField val activity: PictureEditActivity,
  @JvmField val views: PictureEditViews,
  @JvmField val editState: PictureEditDetailInfo?,
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    val view = root
    // This runs on every global layout while the listener is registered; a zero measured size
    // skips all work.
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      val stable = PictureEditActivity.STABLE
      val maxWidth = activity.resources.getDimension(R.dimen.picture_edit_mask_max_width).toInt()
      val views = this.views
      val maskArea = views.maskView
      val maskView = views.maskView
      val topView = views.topView
      val bottomView = views.bottomView
      val maskFrame = views.maskFrame
      val availableWidth = maskArea.width - activity.resources.getDimension(R.dimen.picture_edit_mask_margin)
        .toInt() * 2
      val availableHeight = bottomView.top - topView.bottom - view.resources.getDimension(
        R.dimen.margin_small
      ) * 2
      // For example, a max of 900, a width of 1000 less two 24 margins (952) and a gap of 800 less
      // two 16 margins (768) give a side of 768.
      val intValue = listOf(maxWidth, availableWidth, availableHeight.toInt()).min()
      val detail = editState
      maskView.setUseRoundEditMask(detail?.useRoundEditMask)
      val layoutParams = maskFrame.layoutParams
      layoutParams.width = intValue
      layoutParams.height = intValue
      val center = PointF((maskFrame.right - maskFrame.left) / 2f, (bottomView.top - topView.bottom) / 2f)
      val halfSize = intValue / 2f
      val x1 = center.x
      val y2 = center.y
      maskView.maskRect = RectF(x1 - halfSize, y2 - halfSize, center.x + halfSize, center.y + halfSize)
    }
  }
}
