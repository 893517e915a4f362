/*
 * Applies fragment strict-mode policies to fragment reuse violations. A policy is looked up on the
 * nearest added fragment in the parent chain, and the violation is handled only when the policy's
 * flags request reuse detection and its per-class allowed list does not exclude it. With the death
 * penalty, a report runnable runs and an exception is thrown on the host handler's thread, or the
 * runnable is posted there from other threads.
 */
package a_plugin

import android.os.Handler
import android.os.Looper

object FragmentStrictModeChecker {

    val DEFAULT_POLICY = StrictModePolicy.DEFAULT

    // Walks up the parent chain, returns the first policy set on an added fragment's manager and
    // falls back to the default policy.
    fun getEffectivePolicy(fragment: Fragment?): StrictModePolicy {
        var parentFragment = fragment
        while (parentFragment != null) {
            if (parentFragment.isAdded()) {
                val policy = parentFragment.parentFragmentManager.strictModePolicy
                if (policy != null) return policy
            }
            parentFragment = parentFragment.parentFragment
        }
        return DEFAULT_POLICY
    }

    fun logViolation(violation: FragmentRuntimeException) {
        if (!FragmentManagerHolder.isLoggingEnabled(3)) {
            return
        }
        violation.fragment.javaClass
    }

    fun detectFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)
        val policy = getEffectivePolicy(fragment)
        // The violation is logged before the policy check, so logging happens even when detection
        // is off.
        if (policy.flags.contains(PolicyFlag.DETECT_FRAGMENT_REUSE) &&
            isReuseAllowed(policy, fragment.javaClass, violation.javaClass)
        ) {
            handleViolation(policy, violation)
        }
    }

    fun handleViolation(policy: StrictModePolicy, violation: FragmentRuntimeException) {
        val name = violation.fragment.javaClass.name
        // The log penalty has no effect here.
        policy.flags.contains(PolicyFlag.PENALTY_LOG)
        if (policy.flags.contains(PolicyFlag.PENALTY_DEATH)) {
            val reportRunnable = ReportRunnable(24, name, violation)
            val fragment = violation.fragment
            // A fragment that is not added has no manager to supply a handler, so the report runs
            // and throws on the current thread.
            if (!fragment.isAdded()) {
                reportRunnable.run()
                throw NullPointerException()
            }
            val handler: Handler = fragment.parentFragmentManager.host.handler
            // On the host's looper thread the exception is thrown directly; from any other thread
            // the runnable is posted and this call returns normally.
            if (handler.looper == Looper.myLooper()) {
                reportRunnable.run()
                throw NullPointerException()
            } else {
                handler.post(reportRunnable)
            }
        }
    }


    /**
     * True means the violation should be handled: no allowed-list entry for the fragment class
     * gives true, while a set holding FragmentReuseViolation gives false for that violation.
     */
    fun isReuseAllowed(policy: StrictModePolicy, fragmentClass: Class<*>, violationClass: Class<*>): Boolean {
        val name: String? = fragmentClass.name
        val set: Set<Class<*>?>? = policy.allowedViolations[name]
        if (set == null) {
            return true
        }
        // The base FragmentRuntimeException is skipped as a superclass, so listing it does not
        // suppress subclasses.
        if (violationClass.superclass != FragmentRuntimeException::class.java && set.contains(violationClass.superclass)) {
            return false
        }

        return !set.contains(violationClass)
    }
}
