package a_plugin

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CheckBox
import androidx.media3.ui.PlayerControlView
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.google.android.material.tabs.TabLayout

/**
 * Mode picks the branch: 0 toggles a shopping list item, 1 applies a track selection, any other
 * value opens the more-options menu. Each branch casts target, view, owner and extra, so a
 * mismatched argument throws ClassCastException.
 */
class MultiActionClickListener(val mode: Int, val target: Any, val view: Any, val owner: Any?, val extra: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(mode) {
      0 -> {
        val selectedCheckbox: ShoppingListAdapter.ItemViewHolder = target as ShoppingListAdapter.ItemViewHolder 
        view as CheckBox
        owner as ShoppingListAdapter
        extra as IngredientItem

        selectedCheckbox.checkBox.isEnabled = false
      
        val disabledFeedbackConstants: Int = HapticFeedbackConstants.VIRTUAL_KEY 
        view.performHapticFeedback(disabledFeedbackConstants)
      
        extra.checked = !extra.checked
        val checked: Boolean = extra.checked
        // The timestamp marks when the checked state last flipped, and it is set after the toggle.
        extra.timestamp = System.currentTimeMillis()
      
        selectedCheckbox.checkBox.isChecked = checked
      
        // The callback may be null, in which case only the item and checkbox change.
        owner.onItemChecked?.invoke(extra)
      }
      1 -> {
        target as androidx.media3.ui.d
        view as PlayerHandle
        owner as MediaTrackGroup
        extra as PlayerControlView.e

        val player = view as CommandAwarePlayer
        // Unless the player reports command 29 as available, nothing is applied and the sheet
        // stays open.
        if (player.isCommandAvailable(29)) {
          val playerImpl: androidx.media3.exoplayer.b = player as androidx.media3.exoplayer.b
          val selectionOverride: SelectionOverride = SelectionOverride(owner, ImmutableSequence.of(extra.b))
          val selectionParameters = playerImpl.M().a().f(selectionOverride).j(
            extra.a.b.c,
            false
          ).a()
          playerImpl.Z(selectionParameters)
          target.o(extra.c)
          // The sheet is dismissed only after the new parameters have been set.
          target.e.U.dismiss()
        }
      }
      else -> {
        target as ShoppingListFragment 
        view as LegacyTabLayoutHelper 
        owner as ArrayList<*>
        extra as IntentUtils
        val _shoppingListActionSheetHelper = target.shoppingListActionSheetViewHelper
        val onClearAll = FragmentAction(target, 7)
        val onLoadShoppingListText = FragmentCallback(target, 17)
        val onOrderIngredientses = FragmentAction(target, 8)
        val screenTrackingConstantShoppingList =
          (ShoppingListTabType.all[(view.fifth as TabLayout).selectedTabPosition] as ShoppingListTabType).route
        _shoppingListActionSheetHelper.showMoreOptionsSelectMenu(
          actionItemList = owner,
          intentUtils = extra,
          onLoadShoppingListText = onLoadShoppingListText,
          onOrderIngredientses = onOrderIngredientses,
          onClearAll = onClearAll,
          screenTrackingConstantShoppingList = screenTrackingConstantShoppingList,
          screenTrackingConstantMoreMenu = "shopping_list_more"
        )
      }
    }
  }
}
