package com.garrorio.mobile.core.interfaces.data.outcome

// Default failure handler that ignores the error.
internal val matchBlock11: suspend (Throwable) -> Unit = {
}
