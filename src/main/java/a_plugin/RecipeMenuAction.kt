/*
 * Each enum implements ActionItemType. Every constant carries a string resource for its title and
 * a drawable resource for its icon, and title() and icon() return these as they are. enabled is a
 * getter that returns true for every constant, so no entry here can be shown as disabled. Some
 * constants share both resources, so code that handles a choice must tell entries apart by
 * constant, not by title or icon.
 */
package a_plugin

import com.garrorio.evromex.R

// The choices of a recipe's action sheet (the recipe detail's "more" menu), each with its title and icon.

enum class CookTodayAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    COOK_TODAY(R.string.recipe_action_cook_today, R.drawable.ic_calendar);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

enum class MyWeekAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    /**
     * Uses the same ic_calendar icon as CookTodayAction.COOK_TODAY, so on the sheet the two
     * calendar actions differ only by their titles.
     */
    ADD_TO_MY_WEEK(R.string.recipe_action_add_to_my_week, R.drawable.ic_calendar),
    ADD_TO_COLLECTION(R.string.recipe_action_add_to_collection, R.drawable.ic_plus),
    ADD_TO_SHOPPING_LIST(R.string.recipe_action_add_to_shopping_list, R.drawable.ic_add);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

enum class BookmarkAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    ADD_BOOKMARK(R.string.recipe_action_add_bookmark, R.drawable.ic_plus),
    /**
     * Has the same title and icon as REMOVE_BOOKMARK_HIGHLIGHTED, so the sheet shows the two
     * alike; only the constant tells which removal was picked.
     */
    REMOVE_CIRCLE_HIGHLIGHTED(R.string.recipe_action_remove_bookmark, R.drawable.ic_delete),
    REMOVE_BOOKMARK_HIGHLIGHTED(R.string.recipe_action_remove_bookmark, R.drawable.ic_delete);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

enum class CreatedRecipesAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    ADD_TO_CREATED_RECIPES_ACTION(R.string.recipe_action_add_to_created_recipes, R.drawable.ic_plus);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

enum class ShareAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    SHARE(R.string.recipe_action_share, R.drawable.ic_info),
    /**
     * Looks exactly like SHARE on the sheet, so a handler must check the constant to tell a
     * collection share from a recipe share.
     */
    SHARE_COLLECTION(R.string.recipe_action_share, R.drawable.ic_info);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

enum class TranslateAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    TRANSLATE(R.string.recipe_action_translate, R.drawable.ic_info);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}

// A collection's recipe row menu (CollectionFragment): the recipe leaves the custom collection.
enum class RecipeAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    REMOVE(R.string.tmde_recipe_option_remove, R.drawable.ic_delete);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}
