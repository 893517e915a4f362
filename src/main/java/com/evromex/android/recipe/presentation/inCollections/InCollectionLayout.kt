/*
 * Lists the collections that contain the recipe as a vertical list with dividers, and registers
 * the section with the scroll spy. Child views come from a binding inflated in the constructor.
 * The list is wired in onFinishInflate, which the framework calls only after XML inflation. Items
 * go through setCollections to one adapter, and taps come back through onItemClickListener.
 */
package com.evromex.android.recipe.presentation.inCollections

import incollections.InCollectionAdapter

import scrollspy.ScrollSpyItem

import resources.DrawableResources
import resources.StringResources

import databinding.InCollectionBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import viewutils.setVisible

class InCollectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollSpyItem {
    var onItemClickListener: ((collectionId: String, collectionTitle: String) -> Unit)? = null
    private val adapter = InCollectionAdapter()
    /**
     * Inflated during construction, so binding.recyclerView and binding.space exist before
     * onFinishInflate runs.
     */
    private val binding: InCollectionBinding = InCollectionBinding.inflate(LayoutInflater.from(context), this)
    override val scrollSpyName: String = context.getString(StringResources.in_collection_title)
    override val scrollSpyTrackingId: String = "in_collections"

    fun setCollections(items: List<Item<*>>) {
        adapter.setItems(items)
    }

    /**
     * Unless the view is inflated from XML, this method is not called, and the adapter, divider
     * and tap forwarding stay unset.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.apply {
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
            adapter = this@InCollectionLayout.adapter
            val decoration = DividerItemDecoration(this@InCollectionLayout.context, LinearLayoutManager.VERTICAL)
            addItemDecoration(decoration)
            // The !! throws if the drawable cannot be loaded. Setting it after addItemDecoration
            // still works because the same decoration object is changed.
            decoration.setDrawable(ContextCompat.getDrawable(this@InCollectionLayout.context, DrawableResources.divider_item_margin_large)!!)
        }

        // The property is read on each tap, so the listener can be replaced at any time.
        adapter.setOnItemClickListener { id, title -> onItemClickListener?.invoke(id, title) }
    }

    fun setInCollectionSpaceVisibility(visible: Boolean) {
        binding.space.setVisible(visible)
    }
}
