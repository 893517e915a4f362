/*
 * Renders one serving-size segmented button for each index of a lazy list. It folds the item scope
 * and index into the change flags and returns early when the composer allows it. Otherwise it
 * reuses or rebuilds a ScalingButtonClick for the variant and draws the segment, taking its
 * position from the index and variants.size.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ComposerEmpty
import a_plugin.ComposerImpl
import a_plugin.SegmentPosition
import a_plugin.SegmentedButtons
import a_plugin.ServingSizeVariantViewModel
import a_plugin.ServingSizeViewModel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ScalingButtonAreaItemContent(
  private val items: List<ServingSizeVariantViewModel>,
  private val variants: List<ServingSizeVariantViewModel>,
  private val onScalingClickListener: (id: String, portions: Int) -> Unit,
  private val servingSizeViewModel: ServingSizeViewModel
) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    itemScope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    val composerImpl = composer as ComposerImpl
    var changed = changed
    // When the bits under mask 6 are clear, 4 or 2 is set from itemScope; the same happens for
    // index with 32 or 16 under mask 48.
    if (changed and 6 == 0) {
      changed = changed or if (composerImpl.g(itemScope)) 4 else 2
    }
    if (changed and 48 == 0) {
      changed = changed or if (composerImpl.e(index)) 32 else 16
    }
    if (!composerImpl.U(changed and 1, changed and 0x93 != 146)) {
      composerImpl.X()
      return
    }
    val variant = items[index]
    composerImpl.e0(2059691687)
    // The click handler is remembered and only rebuilt when one of its inputs changes.
    val inputsChanged = composerImpl.g(onScalingClickListener) or composerImpl.g(variant) or
      composerImpl.i(servingSizeViewModel)
    var onClick = composerImpl.P()
    if (inputsChanged || onClick == ComposerEmpty.EMPTY) {
      onClick = ScalingButtonClick(onScalingClickListener, variant, servingSizeViewModel)
      composerImpl.p0(onClick)
    }
    @Suppress("UNCHECKED_CAST")
    SegmentedButtons.SegmentedButton(
      index,
      variants.size,
      if (variants.size == 1) SegmentPosition.SINGLE else if (index == variants.size - 1) SegmentPosition.LAST else if (index == 0) SegmentPosition.FIRST else SegmentPosition.CENTER,
      variant.isSelected,
      variant.servingSize,
      onClick as () -> Unit,
      composerImpl,
      changed shr 3 and 14
    )
    composerImpl.r(false)
  }
}
