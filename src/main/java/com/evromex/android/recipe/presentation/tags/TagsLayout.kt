/*
 * Shows a list of tag strings as one inflated, clickable item view each inside a container, and
 * passes a tapped tag's raw text to onItemClickListener; it also gives a fixed title and tracking
 * id to the scroll-spy interface it implements.
 */
package com.evromex.android.recipe.presentation.tags

import F8.ScrollSpyItem
import Q7.StringResources
import R7.ItemTagBinding
import R7.TagsLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.UiContext

class TagsLayout @JvmOverloads constructor(
    @param:UiContext context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ScrollSpyItem {

    private val binding = TagsLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until the owner sets it, and taps are ignored until then.
     */
    var onItemClickListener: ((String) -> Unit)? = null
    override val scrollSpyName: String = context.getString(StringResources.tagsTitle)
    override val scrollSpyTrackingId: String = "categories"

    private fun onTagClick(tag: String, view: View) {
        onItemClickListener?.invoke(tag)
    }

    fun showTags(tags: List<String>) {
        val binding = binding
        // Clearing first makes each call replace the earlier tags instead of appending to them; an
        // empty list leaves the container empty.
        binding.tagsContainer.removeAllViews()
        tags.forEach { tag ->
            binding.tagsContainer.addView(ItemTagBinding.inflate(LayoutInflater.from(context), binding.tagsContainer, false).root.apply {
                text = context.getString(StringResources.tagFormat, tag)
                setOnClickListener { onTagClick(tag, it) }
            })
        }
    }
}
