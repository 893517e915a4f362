/*
 * Wraps a CoroutineJob so two delegates are equal and hash alike exactly when their jobs do.
 */
package a_plugin

class BaseRequestDelegate(val job: CoroutineJob) : ara {

    override fun equals(other: Any?): Boolean {
        return other is BaseRequestDelegate && job == other.job
    }

    override fun hashCode(): Int {
        return job.hashCode()
    }

    override fun toString(): String {
        return "BaseRequestDelegate(job=$job)"
    }
}
