package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A failed note save ([kind] 0, a new note; else a change) is logged and resumes the waiting save with false. */
class ResumeErrorHandler(
    val continuation: Continuation<Boolean>,
    val kind: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        AppLogger.error(if (kind == 0) "Could not add note $throwable" else "Could not update note $throwable")
        continuation.resume(false)
    }
}
