package a_plugin

import androidx.annotation.LayoutRes
import com.garrorio.evromex.R

/** A served page's kind: the layout its page is built from (also the pager's view type). */
enum class CardType(@LayoutRes val layoutRes: Int) {
    TEXT(R.layout.evromex_served_text_item_view),
    IMAGE(R.layout.evromex_served_image_item_view),
    ANIMATION(R.layout.evromex_served_animation_item_view),
    SUMMARY(R.layout.evromex_served_summary_item_view),
    INTRO(R.layout.evromex_served_intro_item_view),
    RECIPE(R.layout.evromex_served_recipe_item_view),
}

/** What a served page's button is: the share FAB, the menu, or none. */
enum class ButtonType { FAB, MENU, NONE }

/** One tile of a summary page. */
data class TileViewModel(val title: String, val subtitle: String)
