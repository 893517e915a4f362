package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A failed note save ([kind] 0, a new note; else a change) is logged and resumes the waiting save with false. */
class ResumeErrorHandler(
    val continuation: Continuation<Boolean>,
    val kind: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        AppLogger.error(if (kind == 0) "Could not add note $p1" else "Could not update note $p1")
        continuation.resume(false)
    }
}
