package com.evromex.android.foundation.presentation.extensions

import android.text.TextWatcher
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/** Hands each text after a change to [block]; the watcher added is returned, to be removed by the caller. */
fun TextView.afterTextChanged(block: (String) -> Unit): TextWatcher = doAfterTextChanged { block(it?.toString().orEmpty()) }
