/*
 * Immutable holder for one PresentedFlowSpec snapshot.
 */
package a_plugin

data class ParsedPresentedFlow(
    val snapshot: PresentedFlowSpec,
)
