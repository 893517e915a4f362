package com.garrorio.mobile.core.interfaces.data.outcome

// Default handler that ignores its value.
internal val matchBlock6: suspend (Any?) -> Unit = { _ -> }
