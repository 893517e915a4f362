/*
 * A Request2 carrying a script and an optional callback that takes a String.
 */
package a_plugin

public data class EvaluateJavaScriptAction(
    public val script: String,
    public val callback: ((String) -> Unit)?
) : Request2 {
    override fun toString(): String = "EvaluateJavaScript(script=$script, callback=$callback)"
}
