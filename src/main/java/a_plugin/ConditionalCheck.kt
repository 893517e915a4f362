package a_plugin

class ConditionalCheck(
    semantics: SemanticsTag? = null,
    private val enabled: Boolean = false,
    val delegate: TypeBlock,
) {

    /**
     * When enabled is true the method returns before any work.
     */
    fun verify() {
        if (enabled) return
        val expected: Any? = null
        val actual: Any? = null
        // The comparison has no effect; its result is discarded.
        expected == actual
    }
}
