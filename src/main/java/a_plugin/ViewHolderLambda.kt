/*
 * Performs one action on a ViewFactoryHolder chosen by kind. Kind 0 saves hierarchy state into a
 * new SparseArray and returns it. Kind 1 runs releaseBlock and then ViewFactoryHolder.p. Kind 2
 * runs resetBlock. Any other value, including negatives, runs updateBlock.
 */
package a_plugin

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Runs one of the callbacks of a [ViewFactoryHolder], selected by [kind].
 */
class ViewHolderLambda(
    val holder : ViewFactoryHolder<View>,
    val kind : Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // A new array is created on each call, so every caller gets its own snapshot.
                return SparseArray<Parcelable>().apply {
                    holder.i0.saveHierarchyState(this)
                }
            }
            1 -> {
                holder.releaseBlock(holder.i0)
                // Runs only after releaseBlock has received holder.i0.
                ViewFactoryHolder.p(holder)
                return Unit
            }
            2 -> {
                holder.resetBlock(holder.i0)
                return Unit
            }
            else -> {
                holder.updateBlock(holder.i0)
                return Unit
            }
        }
    }
}
