/*
 * Shows a grid of avatar images loaded by URL with Glide and reports a tapped avatar's URL through
 * clickHandler. The list starts with twelve blank entries, which bind as empty, unclickable cells
 * until items is filled with URLs. DiffCallback compares two URL lists so callers can compute the
 * changes between them.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class AvatarGridAdapter : RecyclerView.Adapter<AvatarGridAdapter.AvatarViewHolder>() {

    var clickHandler: ((String) -> Unit)? = null

    /**
     * Starts with twelve blank strings so the grid has a fixed number of placeholder cells before
     * any URL arrives.
     */
    var items = mutableListOf<String>()
    init {
        repeat(12) {
            items.add("")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: AvatarViewHolder,
        position: Int
    ) {
        with(holder.avatarImage) {

            val itemUrl = items[position]
            // A recycled holder may still carry a load and a listener from an earlier position, so
            // blank entries clear the Glide request, the drawable and the click listener.
            if (itemUrl.isBlank()) {
                Glide.with(this).clear(this)
                setImageResource(0)
                setOnClickListener(null)
            } else {
                Glide.with(this)
                    .load(itemUrl)
                    .into(this)

                // The lambda captures this position's URL and reads clickHandler at click time, so
                // a handler set after binding still receives the URL.
                setOnClickListener { clickHandler?.invoke(itemUrl) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvatarViewHolder {
        val binding = AvatarGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AvatarViewHolder(
            binding
        )
    }

    companion object

    class AvatarViewHolder(binding: AvatarGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val avatarImage: ShapeableImageView = binding.avatarImage
    }

    class DiffCallback(
        val oldList: List<String>,
        val newList: List<String>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }
    }
}
