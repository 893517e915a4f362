package a_plugin

internal class PriorityValidator : PriorityTask() {
    /**
     * Empty override, so every priority passes without any check.
     */
    override fun validatePriority(priority: Priority) {}
}
