/*
 * Parses input by a depth-first search over a tree of rules, where each queued entry pairs a
 * container, a rule and a start index. An entry runs its rule's steps, then either ends at a leaf
 * or queues its children. The first leaf that ends exactly at the input's end is returned. If none
 * does, all collected errors are sorted and thrown together.
 */
package a_plugin

public abstract class Parser {

    companion object {
        @JvmStatic
        fun parse(rule: ParserRule, input: CharSequence, initialContainer: ParseContainer): ParseContainer {
            val errors = mutableListOf<ErrorMessage>()
            val parseQueue = mutableListOf(
                ParsedValue(initialContainer, rule, 0)
            )

            outer@ while (true) {
                // The list works as a stack, so the newest branch is tried next; empty means every
                // branch failed.
                val parsedValue = parseQueue.removeLastOrNull()
                    ?: break

                var newPosition = parsedValue.index
                val container = parsedValue.value as ParseContainer
                val newContainer = container.enterParsing() as ParseContainer
                val parserStructure = parsedValue.parserStructure
                val steps = parserStructure.steps
                val children = parserStructure.children

                for (step in steps) {
                    newPosition = when (val parserResult = step.first(newContainer, input, newPosition)) {
                        is Int -> parserResult
                        is ErrorMessage -> {
                            errors += parserResult
                            // A failing step drops only this branch; the loop moves on to the next
                            // queued entry.
                            continue@outer
                        }
                        else -> throw IllegalStateException("Unexpected parse result: $parserResult")
                    }
                }

                if (children.isEmpty()) {
                    if (newPosition == input.length) {
                        return newContainer

                    } else {
                        // A leaf that stops early, say at 3 of 5 characters, records an error at
                        // position 3.
                        errors += ErrorMessage(newPosition, ErrorMessages.INSTANCE)
                    }

                } else {
                    // pushed in reverse so that the first child is taken from the queue first
                    for (idx in children.size - 1 downTo 0) {
                        parseQueue += ParsedValue(newContainer, children[idx], newPosition)
                    }
                }
            }

            if (errors.size > 1) {
                errors.sortWith(ParseErrorComparator())
            }

            throw ParseException(errors)
        }
    }
}
