/*
 * Hosts a five-star rating picker with save and cancel buttons in a constraint layout.
 * onFinishInflate builds the stars, collects the horizontal and vertical button pairs, attaches
 * click, touch and pre-draw listeners, and reapplies any rating set earlier. Both selectedRating
 * and star touches lead to showRating, which marks the stars, shows the matching message and
 * enables saving, while the two callbacks pass cancel and save events to the owner.
 */
package com.evromex.android.recipe.presentation.reciperating

import a_plugin.ClickHandler
import a_plugin.LoadingIndicator
import a_plugin.MultiTouchListener
import a_plugin.RatingPreDrawListener
import a_plugin.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

class RecipeRatingActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_RATING = 0
    }

    var onCancelButtonClicked: (() -> Unit)? = null

    var onSaveButtonClicked: ((Int, LoadingIndicator) -> Unit)? = null

    private lateinit var cancelButtons: List<GarrorioButton>
    private lateinit var saveButtons: List<GarrorioButton>

    /**
     * Ratings count from 1, and 0 means none. Before inflation the container lookup is null, so an
     * early value is only stored and is applied in onFinishInflate. For example, 3 calls
     * showRating(2). Setting 0 clears nothing.
     */
    var selectedRating: Int = DEFAULT_RATING
        set(value) {
            field = value
            findViewById<LinearLayout?>(R.id.starContainer)?.also {
                if (value > 0) showRating(value - 1)
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Any views already in the container are replaced by five star views, each tagged with its
        // index from 0 to 4.
        findViewById<LinearLayout>(R.id.starContainer).also { starLayout ->
            starLayout.removeAllViewsInLayout()
            for (i in 0 until 5) {
                starLayout.addView(
                    View.inflate(
                        context,
                        R.layout.recipe_rating_star_view,
                        null
                    ).apply { setTag(R.id.star_view_index_tag, i) })
            }

            findViewById<GarrorioButton>(R.id.actionSheetSaveButton).also { saveButton ->
                cancelButtons = listOf(
                    findViewById(R.id.actionSheetCancelButton),
                    findViewById(R.id.actionSheetCancelButtonVertical)
                )
                saveButtons = listOf(
                    saveButton,
                    findViewById(R.id.actionSheetSaveButtonVertical)
                )
                cancelButtons.forEach { it.setOnClickListener(ViewClickListener(this, 3)) }
                saveButtons.forEach {
                    it.setOnClickListener(ClickHandler(9, this, it))
                }
                saveButton.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                if (selectedRating > 0) showRating(selectedRating - 1)
            }

            starLayout.setOnTouchListener(MultiTouchListener(starLayout, this, 1))
        }
    }

    /**
     * Created during construction, so it exists before onFinishInflate registers it.
     */
    private val preDrawListener = RatingPreDrawListener(this, 2)

    // Selects every star up to viewIndex, shows its message and enables saving.
    fun showRating(viewIndex: Int) {
        for (i in 0 until 5) {
            findViewById<LinearLayout>(R.id.starContainer).getChildAt(i)
                ?.also { it.isSelected = i <= viewIndex }
        }
        findViewById<TextView>(R.id.ratingText).also {
            // Throws when viewIndex is outside the message array; index 2 shows the third message.
            it.text = resources.getStringArray(R.array.recipe_rating_message_array)[viewIndex]
        }

        // saveButtons is only assigned in onFinishInflate, so calling this earlier fails, and
        // nothing here ever disables the buttons.
        for (button in saveButtons) {
            button.isEnabled = true
        }
        requestLayout()
    }

}
