package a_plugin

import android.text.Editable
import android.text.TextWatcher
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment

/** The search field's text: each change is a new query, and the clear icon shows while there is text. */
class SearchTextWatcher(private val fragment: MyRecipeSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        fragment.getPresenter().inputText.onNext(text)
        fragment.updateSearchIconVisibility(text.isNotEmpty())
    }
}
