/*
 * Holds a set of policy flags and a per-key map of allowed violation classes, copying the given
 * map when the policy is built.
 */
package a_plugin

import java.util.LinkedHashMap

class StrictModePolicy(
  @JvmField
  val attributes: Set<PolicyFlag>,
  deathPenalty: ViolationListener?,
  allowedViolations: Map<String, Set<Class<out FragmentRuntimeException>>>
) {
  @JvmField
  val allowedViolations: LinkedHashMap<String, Set<Class<out FragmentRuntimeException>>>

  init {
    // Copies the entries into a new LinkedHashMap, so later changes to the caller's map do not
    // reach this policy, though the value sets themselves are shared.
    val mapped = LinkedHashMap<String, Set<Class<out FragmentRuntimeException>>>()
    for ((key, value) in allowedViolations.entries) {
      mapped[key] = value
    }
    this.allowedViolations = mapped
  }

  companion object {
    /** Policy without flags and without allowed violations. */
    @JvmField
    val DEFAULT = StrictModePolicy(emptySet(), null, emptyMap())
  }
}
