package com.garrorio.mobile.core.interfaces.data.outcome

// Default handler that ignores both the value and the error.
internal val matchBlock7: suspend (Any?, Throwable) -> Unit = { _, _ -> }
