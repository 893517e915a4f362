/*
 * Posts ClassificationAction entries for a text selection from a cached text classification, and
 * remembers the classification state in Compose. Entries come from the cache only when the cached
 * result matches the current text and range. The first entry is posted before onComplete runs and
 * the remaining ones after it. Share targets are populated last. Missing input or a different
 * state type skips classification but still runs onComplete.
 */
package a_plugin

import android.app.RemoteAction
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.CoroutineContext

abstract class TextClassificationHelper2 {

    companion object {
        /**
         * The current value of this is read as the coroutine context for each remembered
         * classification state.
         */
        @JvmField
        val sharedEngine = NullableResultFactory(DefaultValueLambda(3))
        @JvmField
        val stateFactory = ComposableLambdaDispatcher3(13)

        @JvmStatic
        fun applyTextClassification(
            scopeHolder: ScopeHolder,
            context: Context,
            applyClassification: Boolean,
            charSequence: CharSequence?,
            textRangeHelper: TextRangeHelper?,
            classificationState: PluginTag?,
            onComplete: (ScopeHolder) -> Unit
        ) {
            var classifications: TextClassification? = null
            // With no text, range or TextClassificationHelper state, nothing is classified.
            // onComplete still runs, and share targets are added only when both text and range
            // exist.
            if (charSequence == null || textRangeHelper == null || classificationState == null || classificationState !is TextClassificationHelper) {
                onComplete.invoke(scopeHolder)
                if (charSequence != null && textRangeHelper != null) {
                    TextRangeUtil.populateShareTargets(
                        scopeHolder,
                        context,
                        applyClassification,
                        charSequence,
                        textRangeHelper.packedValue
                    )
                }
                return
            }
            // This lock value is the work context handed to every posted ClassificationAction.
            val workContext = classificationState.lock
            val mutex = classificationState.mutex
            // tryLock never waits. If the mutex is held elsewhere, the cache is skipped,
            // classifications stays null and only onComplete runs.
            if (mutex.tryLock()) {
                val textClassificationResult: TextClassificationResult? =
                    classificationState.cachedResult.value as TextClassificationResult?
                if (textClassificationResult != null) {
                    // The cache is used only for the same packed selection range and equal text,
                    // so a result from another selection is ignored.
                    if (TextRangeHelper.isSameRange(
                            textRangeHelper.packedValue,
                            textClassificationResult.selection
                        ) && charSequence == textClassificationResult.text
                    ) {
                        classifications = textClassificationResult.textClassification
                    }
                }
                // The mutex is released right after the cache read, so it is not held while
                // entries are posted.
                mutex.unlock(null)
            }
            if (classifications == null) {
                onComplete.invoke(scopeHolder)
            } else {
                // When there are actions, index 0 is posted first. Without actions, a single entry
                // with index -1 is posted only if there is an icon or label and also an intent or
                // click listener.
                if (!classifications.actions.isEmpty()) {
                    scopeHolder.dispatcher.post(
                        ClassificationAction(
                            workContext,
                            classifications,
                            0
                        )
                    )
                } else if ((classifications.icon != null || !TextUtils.isEmpty(classifications.label)) && (classifications.intent != null || classifications.onClickListener != null)) {
                    scopeHolder.dispatcher.post(
                        ClassificationAction(
                            workContext,
                            classifications,
                            -1
                        )
                    )
                }
                // In both branches, onComplete runs after the first entry and before any remaining
                // actions.
                onComplete.invoke(scopeHolder)
                val actions: List<RemoteAction> = classifications.actions
                var index = 0
                val size = actions.size
                // The first action was already posted above; only the remaining ones are added here.
                while (index < size) {
                    actions[index]
                    // With three actions, the order is: index 0, onComplete, index 1, index 2.
                    if (index > 0) {
                        scopeHolder.dispatcher.post(
                            ClassificationAction(
                                workContext,
                                classifications,
                                index
                            )
                        )
                    }
                    index++
                }
            }
            // Reached only with non-null text and range, because the early branch returns.
            TextRangeUtil.populateShareTargets(
                scopeHolder,
                context,
                applyClassification,
                charSequence,
                textRangeHelper.packedValue
            )
        }

        @Composable
        @JvmStatic
        fun rememberClassificationState(
            classifierType: TextClassifierType,
            config: ClassifierConfig
        ): PluginTag {
            // The state is recreated when the coroutine context, the Context or the config
            // changes. A change of classifierType alone keeps the old instance.
            val currentValue: Context = LocalContext.current
            val coroutineContext = sharedEngine.current as CoroutineContext?
            return remember(
                coroutineContext,
                currentValue,
                config
            ) {
                TextClassificationHelper(
                    coroutineContext,
                    currentValue,
                    classifierType,
                    config
                )
            }
        }
    }

}
