/*
 * A ConstraintLayout that shows an action sheet as a vertical RecyclerView list backed by
 * ActionSheetAdapter. Callers set the listeners and then call setItems, which builds the rows and
 * hands the recipe and close listeners to the adapter at that moment. The action item listener is
 * instead read on each click through a lambda wired in onFinishInflate. The layout must contain
 * rv_items with a LinearLayoutManager.
 */
package com.evromex.android.foundation.presentation.actionsheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.uicomponents.android.LoadingView
import actionsheet.ActionItemData
import actionsheet.RecipeItemData
import foundation.R

class ActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter = ActionSheetAdapter()

    private var actionItemClickListener: ((actionItemData: ActionItemData, loadingView: LoadingView) -> Unit)? = null
    var onActionItemClickListener: ((actionItemData: ActionItemData, loadingView: LoadingView) -> Unit)?
        set(value) {
            actionItemClickListener = value
        }
        get() = actionItemClickListener

    private var closeClickListener: (() -> Unit)? = null
    var onCloseClickListener: (() -> Unit)?
        set(value) {
            closeClickListener = value
        }
        get() = closeClickListener

    private var recipeItemClickListener: (() -> Unit)? = null
    var onRecipeItemClickListener: (() -> Unit)?
        set(value) {
            recipeItemClickListener = value
        }
        get() = recipeItemClickListener

    /**
     * Rows go in a fixed order: the optional description, the optional recipe, each action item in
     * list order, then one footer. With both optionals null and an empty list, the result is just
     * the footer.
     */
    private fun buildItems(
        actionSheetDescriptionText: String?,
        recipeItemData: RecipeItemData?,
        actionItemList: List<ActionItemData>
    ): List<ActionSheetItem> = mutableListOf<ActionSheetItem>().apply {
        if (actionSheetDescriptionText != null) {
            add(ActionSheetItem.DescriptionItem(actionSheetDescriptionText))
        }

        if (recipeItemData != null) {
            add(ActionSheetItem.RecipeItem(recipeItemData))
        }

        actionItemList.forEach { actionItemData ->
            add(ActionSheetItem.ActionItem(actionItemData))
        }

        add(ActionSheetItem.FooterItem)
    }.toList()

    private val recyclerView
        get() = findViewById<RecyclerView>(R.id.rv_items)

    fun setItems(
        actionSheetDescriptionText: String?,
        recipeItemData: RecipeItemData?,
        actionItemList: List<ActionItemData>
    ) {
        val items = buildItems(actionSheetDescriptionText, recipeItemData, actionItemList)
        recyclerView.setPadding(
            0,
            if (recipeItemData == null && actionSheetDescriptionText == null) {
                resources.getDimensionPixelSize(R.dimen.action_sheet_list_padding_top)
            } else {
                0
            },
            0,
            0
        )
        adapter.apply {
            // These listeners are copied into the adapter at call time, so reassigning them after
            // setItems does not reach the adapter until setItems runs again.
            setOnRecipeItemClickListener(recipeItemClickListener)
            setOnCloseClickListener(closeClickListener)
            setItems(items)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The cast throws if rv_items has no LinearLayoutManager set in the layout.
        recyclerView.apply {
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
            adapter = this@ActionSheetLayout.adapter
        }

        adapter.apply {
            // Reads actionItemClickListener on every click, so a listener set after inflation
            // still takes effect.
            setOnItemClickListener { item, loadingView ->
                actionItemClickListener?.invoke(item, loadingView)
            }
        }
    }
}
