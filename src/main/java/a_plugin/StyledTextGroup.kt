/*
 * Text node value holding a string, seven float settings, spans and child nodes. All ten
 * properties take part in equality and hashing, and the group iterates through
 * StyledTextGroupIterator. equals and hashCode visit the fields in the same order: text, the seven
 * floats, spans, then children. By default every float is 0 except spacingEnd and scaleX, which
 * are 1.
 */
package a_plugin

import kotlin.collections.emptyList

class StyledTextGroup(
    val text: String = "",
    val spacingTop: Float = 0.0f,
    val spacingBottom: Float = 0.0f,
    val spacingStart: Float = 0.0f,
    val spacingEnd: Float = 1.0f,
    val scaleX: Float = 1.0f,
    val scaleY: Float = 0.0f,
    val alpha: Float = 0.0f,
    val spans: List<Any> = SpanDefaults.spans,
    val children: List<TextNode> = emptyList()
) : TextNode(), Iterable<Any> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && other is StyledTextGroup) {
            if (text != other.text) {
                return false
            }
            // Float == here is IEEE comparison, so 0.0f equals -0.0f, and a NaN field makes two
            // distinct instances unequal.
            if (spacingTop == other.spacingTop &&
                spacingBottom == other.spacingBottom &&
                spacingStart == other.spacingStart &&
                spacingEnd == other.spacingEnd &&
                scaleX == other.scaleX &&
                scaleY == other.scaleY &&
                alpha == other.alpha
            ) {
                if (spans != other.spans) {
                    return false
                }
                if (children != other.children) {
                    return false
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The fold starts from text.hashCode() * 31, passes 31 with each float in declaration
        // order, then folds in spans. The children's hash is added to the result last.
        val combined = HashCombiner.combineHash(
            FloatHashing.combineFloat(
                FloatHashing.combineFloat(
                    FloatHashing.combineFloat(
                        FloatHashing.combineFloat(
                            FloatHashing.combineFloat(
                                FloatHashing.combineFloat(
                                    FloatHashing.combineFloat(text.hashCode() * 31, 31, spacingTop),
                                    31,
                                    spacingBottom
                                ),
                                31,
                                spacingStart
                            ),
                            31,
                            spacingEnd
                        ),
                        31,
                        scaleX
                    ),
                    31,
                    scaleY
                ),
                31,
                alpha
            ),
            31,
            spans
        )
        return children.hashCode() + combined
    }

    override fun iterator(): Iterator<Any> {
        // Each call returns a new StyledTextGroupIterator over this group.
        return StyledTextGroupIterator(this)
    }
}
