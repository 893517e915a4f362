package a_plugin

import androidx.compose.ui.text.AnnotatedString

/**
 * Checks whether the text of the last layout still matches the text of [scope];
 * modes 0 and 1 delegate to mode 2 and yield false when there is no scope.
 */
class TextAnnotation(
    val scope: TextLinkState?,
    val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val scope = this.scope
                return if (scope != null) TextAnnotation(scope, 2).invoke() as Boolean else false
            }
            1 -> {
                val scope = this.scope
                return if (scope != null) TextAnnotation(scope, 2).invoke() as Boolean else false
            }
            else -> {
                // Only mode 2 reaches here with the scope asserted non-null; modes 0 and 1 check
                // it first.
                val scope = this.scope!!
                val text: AnnotatedString = scope.text
                val layoutResult = scope.layoutResultState.value as TextLayoutSnapshot?
                val layoutText: AnnotatedString? = layoutResult?.layoutInput?.text
                // Before any layout exists, layoutText is null, so this yields false.
                return text == layoutText
            }
        }
    }
}
