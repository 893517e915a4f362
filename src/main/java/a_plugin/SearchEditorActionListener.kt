/*
 * Handles keyboard editor actions in two modes chosen by kind: 0 treats owner as a
 * MyRecipeSearchFragment and reacts only to the search action, while any other kind treats owner
 * as a SearchView and submits its current query.
 */
package a_plugin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment

internal class SearchEditorActionListener(
    private val owner: Any,
    private val kind: Int
) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            // Returning false leaves other actions to default handling.
            0 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val fragment = owner as MyRecipeSearchFragment
                KeyboardHelper.hideKeyboard(fragment.requireActivity())
                fragment.binding.searchText.clearFocus()
                true
            } else false
            else -> {
                (owner as SearchView).let { it.setQuery(it.query, true) }
                true
            }
        }
    }
}
