/*
 * Asks a TextClassifier to suggest a selection around the given range and packs the suggested
 * start and end into a span. A classification for that span is then recorded through the helper.
 * From API 31, when the result carries one, it is stored under the helper's mutex. Otherwise
 * classifyInternal is called. The suggested span is returned wrapped in a TextRangeHelper.
 */
package a_plugin

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

class TextClassifyLambda(
    val text: CharSequence,
    val selection: TextRangeHelper,
    val textClassificationHelper: TextClassificationHelper
) : suspend (TextClassifier) -> TextRangeHelper {
    override suspend fun invoke(classifier: TextClassifier): TextRangeHelper {
        val start = selection.start
        val end = selection.end

        val selectionRequest =
            TextSelection.Request.Builder(text, start, end)
                .setDefaultLocales(textClassificationHelper.buildLocaleList())
                .apply {
                    // setIncludeTextClassification exists only from API 31; it asks for the
                    // classification in the same call.
                    if (Build.VERSION.SDK_INT >= 31) {
                        setIncludeTextClassification(true)
                    }
                }
                .build()

        val selectionResult = classifier.suggestSelection(selectionRequest)
        val selectionSpan =
            Checks2.packTextRange(
                selectionResult.selectionStartIndex,
                selectionResult.selectionEndIndex
            )

        // Before API 31 there is no textClassification to read, so the SDK check comes first.
        if (Build.VERSION.SDK_INT < 31 || selectionResult.textClassification == null) {
            textClassificationHelper.classifyInternal(
                text,
                selectionSpan,
                classifier
            )
        } else {
            // The selection already carries its classification; store it while holding the helper's lock.
            val mutex = textClassificationHelper.mutex
            mutex.lock()
            try {
                textClassificationHelper.cachedResult =
                    TextClassificationResult(
                        text = text,
                        selection = selectionSpan,
                        classification = selectionResult.textClassification!!
                    )
            } finally {
                // Unlocking in finally keeps the mutex from staying held if building the result
                // throws.
                mutex.unlock(null)
            }
        }

        return TextRangeHelper(selectionSpan)
    }
}
