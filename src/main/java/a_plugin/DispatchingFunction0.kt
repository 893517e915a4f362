/*
 * A no-argument function that picks one of six jobs by switchId and runs it on the captured values
 * first and second, cast per job. Job 1 applies a per-code-point CodePointTransform to a
 * SearchRepository's text and returns a Transformed snapshot with remapped selection and
 * composition, or null when no code point changed. Jobs 4 and 5 register a ChannelSocket with the
 * registrar's registry and return Unit.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.dismissToastAndClearMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

class DispatchingFunction0(
    val switchId: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> dismissToastAndClearMeal(
                first as TodayContentViewModel,
                second as ErrorMessageState
            )

            1 -> {
                val repository = first as SearchRepository
                val transform = second as CodePointTransform
                val original = repository.textState.readText()
                val affinity = repository.wedgeAffinity.value as SelectionAffinity
                val offsetMapping = OffsetMappingBuilder()
                val builder = StringBuilder()
                var index = 0
                var changed = false
                var codePointIndex = 0
                // Walks by code point: a surrogate pair is read once and advances index by 2,
                // while codePointIndex counts code points, not chars.
                while (index < original.text.length) {
                    val codePoint = Character.codePointAt(original, index)
                    val replacement = transform.transform(codePointIndex, codePoint)
                    val charCount = Character.charCount(codePoint)
                    if (replacement != codePoint) {
                        val replacementCharCount = Character.charCount(replacement)
                        // Start is measured in the output built so far: for "ab" where b maps to a
                        // two-char code point, this records start 1, end 2, new length 2.
                        offsetMapping.recordChange(builder.length, builder.length + charCount, replacementCharCount)
                        changed = true
                    }
                    builder.appendCodePoint(replacement)
                    index += charCount
                    codePointIndex++
                }
                // An unchanged text reuses original itself, so the identity check below leaves
                // result null.
                val transformed: CharSequence = if (changed) builder.toString() else original
                var result: SearchRepository.Transformed? = null
                // Only a changed text gets new selection and composition ranges
                if (transformed !== original) {
                    // Selection and composition go through the same offsetMapping with the
                    // repository's affinity; a null composition stays null.
                    val selection = SearchRepository.Companion.mapRange(original.selection, offsetMapping, affinity)
                    val composition = original.composition
                    val mappedComposition = if (composition != null) {
                        PackedTextRange(SearchRepository.Companion.mapRange(composition.packedValue, offsetMapping, affinity))
                    } else {
                        null
                    }
                    result = SearchRepository.Transformed(
                        TextSnapshot(transformed, selection, mappedComposition),
                        offsetMapping
                    )
                }
                result
            }

            2 -> Url.g(
                first as List<*>,
                second as Url
            )

            3 -> WebSocketExtensionsConfig.b(
                first as WebSocketExtensionFactory<*, *>,
                second as Function1<*, *>
            )

            4 -> {
                val registrar = first as ListenerRegistrar
                val socket = second as ChannelSocket
                registrar.registry.register(socket)
                Unit
            }

            else -> {
                val registrar = first as ListenerRegistrar
                val socket = second as ChannelSocket
                registrar.registry.register(socket)
                Unit
            }
        }
    }
}
