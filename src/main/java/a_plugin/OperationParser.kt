/*
 * Runs its callback on the container, then succeeds at the unchanged index without consuming
 * input.
 */
package a_plugin

internal class OperationParser(val operation: (Any?) -> Unit) : ParseStep {
    override fun parse(
        container: ParseContainer,
        input: CharSequence,
        i: Int,
    ): ParseResult {
        operation(container)
        return ParseResult.success(i)
    }
}
