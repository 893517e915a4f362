package com.garrorio.mobile.core.interfaces.data.outcome

// Default failure handler that ignores the error.
internal val matchBlock4: suspend (Throwable) -> Unit = {
 }
