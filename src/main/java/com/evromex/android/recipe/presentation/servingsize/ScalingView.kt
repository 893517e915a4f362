/*
 * Shows a serving-size section: a title, the formatted serving size, and either one full-width
 * button or a row of segmented buttons with one per variant. Callers set onScalingClickListener
 * and call updateSegmentedButtons, which puts that section into the inflated compose view using
 * the insets, variants and view model passed in. A click hands the listener a variant id, or an
 * empty string from the single button, plus the serving count of the current serving size. The
 * listener is read when a click happens, so it can be set before or after updateSegmentedButtons.
 */
package com.evromex.android.recipe.presentation.servingsize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import buttons.TextIconButton
import colors.appColors
import com.garrorio.uicomponents.android.SegmentPosition
import com.garrorio.uicomponents.android.SegmentedButton
import common.AdaptiveSection
import common.SectionPlacement
import common.formatServingSize
import common.servingCount
import databinding.ScalingViewBinding
import kotlin.jvm.JvmOverloads
import resources.R
import theme.setThemedContent
import typography.appTypography
import variant.Variant
import viewmodel.ServingSizeViewModel

class ScalingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflates the layout with this view as its parent; composeView, used by
     * updateSegmentedButtons, comes from this binding.
     */
    private val binding = ScalingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * While this is null, clicks do nothing, because every call site uses a safe invoke.
     */
    private var scalingClickListener: ((String, Int) -> Unit)? = null

    /**
     * Exposes the backing field unchanged; the lambda receives a variant id and a serving count.
     */
    var onScalingClickListener: ((String, Int) -> Unit)?
        get() = scalingClickListener
        set(value) {
            scalingClickListener = value
        }

    /**
     * Serving size and unit are read from the view model when this composes, and the click lambdas
     * read the serving size again when clicked.
     */
    @Composable
    private fun ScalingViewPresentation(
        startWindowInset: Float = 0f,
        endWindowInset: Float = 0f,
        variants: List<Variant>,
        servingSizeViewModel: ServingSizeViewModel,
    ) {
        AdaptiveSection(
            startWindowInset,
            endWindowInset,
            SectionPlacement.TABLET_LEFT,
            true,
            "servingSizeSection",
        ) {
            Column(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.section_spacing)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.section_spacing)),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
                ) {
                    Text(
                        text = stringResource(R.string.serving_size_title),
                        modifier = Modifier.testTag("servingSizeTitle").alignByBaseline(),
                        color = MaterialTheme.appColors.text.primary,
                        style = MaterialTheme.appTypography.titleStyle,
                    )

                    // Built during composition from the view model's size and unit plus three
                    // localized labels, and shown next to the title on a shared baseline.
                    val servingSizeForHumans = formatServingSize(
                        servingSizeViewModel.servingSize,
                        servingSizeViewModel.servingUnit,
                        stringResource(R.string.servings_label),
                        stringResource(R.string.pieces_label),
                        stringResource(R.string.portions_label),
                    )

                    Text(
                        text = servingSizeForHumans,
                        modifier = Modifier.testTag("servingSizeSubtitle").alignByBaseline(),
                        color = MaterialTheme.appColors.text.secondary,
                        style = MaterialTheme.appTypography.subtitleStyle,
                    )
                }

                when {
                    // A single variant, or a pair where one variant has no id, gets a plain button instead of segments
                    variants.size == 1 || (variants.size == 2 && containsBlankVariant(variants)) -> {
                        // Reached for exactly one variant, or exactly two with an empty id; an
                        // empty list falls to the else branch and yields an empty row.
                        TextIconButton(
                            {
                                // Sends an empty id instead of any variant's id, the same value
                                // containsBlankVariant looks for.
                                onScalingClickListener?.invoke("", servingCount(servingSizeViewModel.servingSize))
                            },
                            Modifier.fillMaxWidth().testTag("servingSizeButton"),
                            stringResource(R.string.serving_size_button_label),
                            a1.a_2.a(z0.a_2.a.a()),
                        )
                    }

                    else -> LazyRow {
                        // Index and list size decide each segment's shape through
                        // resolveSegmentPosition.
                        itemsIndexed(variants) { index, variant ->
                            SegmentedButton(
                                index,
                                variants.size,
                                resolveSegmentPosition(index, variants.size),
                                variant.isSelected,
                                variant.title,
                            ) {
                                // Sends the tapped variant's id, blank or not, because lists of
                                // three or more with a blank id still use segments.
                                onScalingClickListener?.invoke(
                                    variant.id,
                                    servingCount(servingSizeViewModel.servingSize)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when any variant's id is exactly the empty string; an id made of spaces does not count.
     */
    private fun containsBlankVariant(list: List<Variant>): Boolean =
        list.firstOrNull { it.id == "" } != null

    /**
     * For a size of 3: index 0 gives FIRST, 1 gives CENTER, 2 gives LAST. Size 1 is tested first,
     * since index 0 would otherwise match LAST.
     */
    private fun resolveSegmentPosition(position: Int, listSize: Int): SegmentPosition =
        when {
            listSize == 1 -> SegmentPosition.SINGLE
            position == listSize - 1 -> SegmentPosition.LAST
            position == 0 -> SegmentPosition.FIRST
            else -> SegmentPosition.CENTER
        }

    /**
     * Each call sets new content holding only these arguments, so changed variants or insets
     * appear only after calling this again.
     */
    fun updateSegmentedButtons(
        startWindowInset: Float,
        endWindowInset: Float,
        variants: List<Variant>,
        servingSizeViewModel: ServingSizeViewModel
    ) {
        // The lambda captures the arguments, so the composable renders exactly what this call
        // passed.
        binding.composeView.setThemedContent {
            ScalingViewPresentation(startWindowInset, endWindowInset, variants, servingSizeViewModel)
        }
    }
}
