/*
 * Overrides validatePriority with an empty body, so no LogLevel triggers any action.
 */
package a_plugin

import io.github.aakira.napier.LogLevel

internal class PriorityValidator : PriorityTask() {
    override fun validatePriority(priority: LogLevel) {}
}
