/*
 * Base RecyclerView adapter for shopping list rows, driven by the items list. Each item's layout
 * resource serves as its view type, which onCreateViewHolder inflates before the subclass builds
 * the holder. DiffCallback matches rows by id() and compares contents with equals. It emits a
 * "no_header_update" payload when header key and index are unchanged, and partial binding uses
 * that to leave recipe headers alone. ItemViewHolder shows an ingredient either as a styled label
 * or, for optional items, as an editable title whose listeners receive the adapter.
 */
package a_plugin

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioTextView
import androidx.recyclerview.widget.DiffUtil

public abstract class BaseShoppingListAdapter : RecyclerView.Adapter<BaseShoppingListAdapter.BaseViewHolder>() {

    /**
     * Item count, view type and binding all index into this list, so it must match what the
     * RecyclerView was last told about.
     */
    public var items: List<ListItem> = emptyList()
    /**
     * Chooses whether buildLabelText puts the amount or the name first, and which part gets which
     * colour.
     */
    public var isLabelFirst: Boolean = false
    public var onItemChecked: ItemCallback? = null
    public var onItemEdited: ItemCallback? = null
    public var onItemDeleted: ItemDeleteCallback? = null

    public companion object {
        /**
         * Passed as the flags argument to the checkbox's MultiActionClickListener.
         */
        public const val NO_FLAGS = 0
    }

    final override fun getItemCount(): Int = items.size

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate it
     * directly, and items sharing a layout share a holder type.
     */
    final override fun getItemViewType(position: Int): Int = items[position].layoutRes()

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Without payloads this is a full bind. Otherwise each payload triggers its own bind, so a
     * list with several payloads binds the row several times.
     */
    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.apply {
            if (payloads.isEmpty()) {
                bind(items[position])
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        // recipe headers stay untouched when only their items changed
                        "no_header_update" -> {
                            if (holder !is ShoppingListAdapter2.RecipeHeaderViewHolder) {
                                bind(items[position])
                            }
                        }
                        else -> {
                            // Any payload other than the marker causes a full rebind.
                            bind(items[position])
                        }
                    }
                }
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return createViewHolder(view, viewType)
    }

    public abstract fun createViewHolder(view: View, viewType: Int): BaseViewHolder

    public class DiffCallback(
        val oldItems: List<ListItem>,
        val newItems: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on ListItem equality, so a row is redrawn whenever any compared field
            // differs.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id() == newItems[newItemPosition].id()
        }

        /**
         * Called only for rows that share an id but differ in content. Returning null tells
         * DiffUtil to do a full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems[oldItemPosition] as? PresentationModel
            val newItem = newItems[newItemPosition] as? PresentationModel

            // For example, old headerKey "A" with index 2 against new "A" with index 3 gives null.
            // If neither item is a PresentationModel, both sides are null, so the marker is still
            // returned.
            return when {
                (oldItem?.headerKey == newItem?.headerKey) && (oldItem?.headerIndex == newItem?.headerIndex) -> "no_header_update"
                else -> null
            }
        }
    }

    public abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        public abstract fun bind(item: ListItem)
    }

    /**
     * Inner so it can read isLabelFirst and hand the adapter to its listeners.
     */
    public inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * requireViewById throws if the inflated layout lacks the id, so this holder only fits
         * layouts that contain all of these views.
         */
        val titleView: GarrorioTextView = itemView.requireViewById(R.id.ingredientTitle)
        val deleteButton: View = itemView.requireViewById(R.id.ingredientDelete)
        val checkBox: CheckBox = itemView.requireViewById(R.id.checkbox)
        val ingredientContainer: LinearLayout = itemView.requireViewById(R.id.ingredientContainer)
        val viewFlipper: ViewFlipper = itemView.requireViewById(R.id.shoppingListItemViewFlipper)
        val editCheckmark: ImageView = itemView.requireViewById(R.id.additionalItemEditCheckmark)
        val titleEditText: EditText = itemView.requireViewById(R.id.additionalItemEditTextTitle)
        val ingredientImage: ComposeView = itemView.requireViewById(R.id.shoppingListIngredientImageComposable)

        override fun bind(item: ListItem) {
            // Binding any other ListItem type here throws ClassCastException.
            item as IngredientItem
            // sortOrder picks which child of the flipper is shown.
            viewFlipper.displayedChild = item.sortOrder
            val subtitle = item.description
            ingredientImage.setComposeContent(
                ComposableLambda(-1107680612, true, IngredientImageContent(subtitle, 0))
            )
            // Despite its name this is a Context, taken from the root view.
            val resources = itemView.rootView.context
            // The background is set on every bind because holders are recycled between rows.
            ingredientContainer.setBackgroundColor(resources.getColor(R.color.backgroundPrimary))

            // Non-optional items use the read-only title view; optional items are edited in place
            // in the EditText.
            if (!item.optional) {
                titleView.setText(buildLabelText(item))
            }
            else {
                titleEditText.apply {
                    setImeOptions(6)
                    setRawInputType(147456)
                    if (item.checked) {
                        setTextColor(context.getColor(R.color.contentDisabledSubtle))
                    }
                    setText(buildLabelText(item))
                    // When the field is focused during a rebind, the caret moves to the end of the
                    // new text.
                    if (isFocused) {
                        setSelection(text.length)
                    }
                    // Both listeners are recreated on every bind so they refer to the current
                    // item.
                    setOnEditorActionListener(DoneActionListener(this@ItemViewHolder))
                    setOnFocusChangeListener(EditTextFocusListener(this@ItemViewHolder, this, item, this@BaseShoppingListAdapter))
                }
                editCheckmark.setOnClickListener { hideKeyboard() }
            }
            checkBox.isChecked = item.checked
            checkBox.isClickable = false
            checkBox.isEnabled = true
            checkBox.setOnClickListener(MultiActionClickListener(NO_FLAGS, this, checkBox, this@BaseShoppingListAdapter, item))
            // The delete button is shown only for optional items that are not being edited.
            deleteButton.setVisibleOrGone(item.optional && !titleEditText.isFocused)
            if (deleteButton.visibility == View.VISIBLE) {
                // The listener is attached only when the button ended up visible.
                deleteButton.setOnClickListener(ClickActionListener(deleteButton, this@BaseShoppingListAdapter, item, 0))
            }
        }

        /**
         * Colours the two parts of the label separately. For name "Milk", amount "200 ml",
         * unchecked, with isLabelFirst false, the text is "Milk 200 ml". The span end is the name
         * length 4, so contentPrimary covers 0..4 and contentTertiary covers the rest. With
         * isLabelFirst true it becomes "200 ml Milk", with tertiary over 0..6 and primary after.
         */
        fun buildLabelText(ingredient: IngredientItem): SpannableString {
            val nameLength = ingredient.ingredientName.trim().length
            val amountLength = (ingredient.amount ?: "").trim().length
            // A checked item uses the same disabled colour for both parts.
            val (colorA, colorB) = if (ingredient.checked) {
                Pair(R.color.contentDisabledSubtle, R.color.contentDisabledSubtle)
            } else {
                Pair(R.color.contentTertiary, R.color.contentPrimary)
            }

            val optionalText = itemView.context.getString(R.string.tmde_recipe_label_optional)

            val isLabelFirst = this@BaseShoppingListAdapter.isLabelFirst
            val labelText = ingredient.ingredientName
            // The tag is added only for highlighted items that are not optional.
            val isOptional = ingredient.highlighted && !ingredient.optional
            val optionalTag = if (isOptional) "(%s)".format(optionalText) else ""

            val combinedText = if (isLabelFirst) {
                "${ingredient.amount ?: ""} $labelText $optionalTag".trim()
            } else {
                "$labelText ${ingredient.amount ?: ""} $optionalTag".trim()
            }

            val spannableString = SpannableString(combinedText)
            // With isLabelFirst true and no amount, the end is 0, so the whole text takes the
            // second colour.
            val firstSpanEnd =  amountLength.takeIf { isLabelFirst } ?: nameLength
            val firstSpanColor = (if (isLabelFirst) colorA else colorB)
            val secondSpanColor = (if (isLabelFirst) colorB else colorA)
            spannableString.setSpan(
                ForegroundColorSpan(itemView.context.getColor(firstSpanColor)),
                0,
                firstSpanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(itemView.context.getColor(secondSpanColor)),
                firstSpanEnd,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannableString
        }


        /**
         * Clearing focus after hiding the keyboard fires the field's focus listener.
         */
        fun hideKeyboard() {
            val imm = titleEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(titleEditText.windowToken, 0)
            titleEditText.clearFocus()
        }
    }

    public class TitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val titleView: GarrorioTextView = itemView.requireViewById(R.id.shoppingListTitle)

        /**
         * A title resource takes precedence over the plain title text.
         */
        override fun bind(item: ListItem) {
            val headerItem = item as ShoppingListHeaderItem
            if (headerItem.titleRes != null) {
                titleView.setText(headerItem.titleRes)
            } else {
                titleView.text = headerItem.title
            }
        }
    }
    public class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(item: ListItem) {

        }
    }
}

/** The additional item's title field: Done hides the keyboard and leaves editing; its focus listener commits the edit. */
class DoneActionListener(private val holder: BaseShoppingListAdapter.ItemViewHolder) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to default handling; true consumes Done.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        holder.hideKeyboard()
        return true
    }
}

/** A row handed on by the adapter: checked off, or opened for editing. */
typealias ItemCallback = (IngredientItem) -> Unit
