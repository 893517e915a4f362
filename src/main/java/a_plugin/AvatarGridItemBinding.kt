/*
 * Inflates the avatar grid item layout and holds its root view and avatar image.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrorio.evromex.R
import com.google.android.material.imageview.ShapeableImageView

/** The binding of layout/avatar_grid_item: one avatar of the grid. */
class AvatarGridItemBinding(val root: View, val avatarImage: ShapeableImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvatarGridItemBinding {
            val root = inflater.inflate(R.layout.avatar_grid_item, parent, attachToParent)
            // requireViewById throws if the layout lacks an avatarImage view, so a missing id
            // fails at inflation.
            return AvatarGridItemBinding(root, root.requireViewById<ShapeableImageView>(R.id.avatarImage))
        }
    }
}
