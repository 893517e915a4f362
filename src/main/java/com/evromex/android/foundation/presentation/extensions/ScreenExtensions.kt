package com.evromex.android.foundation.presentation.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/*
 * Screen helpers declared nowhere, written from their caller (WebShoppingListFragment).
 */

/** The context the fragment is attached to (its host activity). */
fun Fragment.fragmentContext(): Context = requireContext()

/** Runs [block] with each window insets the view is given, passing them on unchanged. */
fun View.doOnApplyWindowInsets(block: (WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Offers [htmlText] (under the subject [text]) to the apps that take [type]. */
fun Activity.share(text: String, htmlText: String, type: String) {
    val send = Intent(Intent.ACTION_SEND).setType(type)
        .putExtra(Intent.EXTRA_SUBJECT, text)
        .putExtra(Intent.EXTRA_TEXT, htmlText)
    startActivity(Intent.createChooser(send, text))
}
