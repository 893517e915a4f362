package com.evromex.android.myrecipes.presentation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R

// Switch, header and error banner rows take the full row width; all other items take a single span.
internal class AdjustGridSpanLookup(private val recyclerView: RecyclerView, private val newSpanCount: Int) :
  GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    // The adapter's view types are layout resource IDs. With no adapter attached, every comparison
    // is false and each position takes one span.
    return if (recyclerView.adapter?.getItemViewType(position) == R.layout.download_switch_item ||
      recyclerView.adapter?.getItemViewType(position) == R.layout.recently_viewed_header_item ||
      recyclerView.adapter?.getItemViewType(position) == R.layout.customer_recipes_error_banner
    ) {
      newSpanCount
    } else 1
  }
}
