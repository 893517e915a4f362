package a_plugin

/**
 * Rewrites rule trees so path steps stay near the root and operations end up only at the leaves.
 */
object PathNormalizer {

    /**
     * Normalize a list of ParserRules into a single ParserRule in normalized form.
     */
    fun normalize(rules: List<ParserRule>): ParserRule =
        distribute(
            rules.foldRight(ParserRule(emptyList(), emptyList())) { next, acc ->
                merge(next, acc)
            },
            emptyList(),
        )

    /**
     * Merge a single rule `first` with the accumulated result `next`.
     * If `first` has no alternatives, it's a leaf — `next`'s steps are appended and its alternatives taken over.
     * If `first` has alternatives, expand each one and merge with `next`.
     */
    private fun merge(
        first: ParserRule,
        next: ParserRule,
    ): ParserRule {
        // A rule with no alternatives is a leaf, and next's steps follow its own.
        if (first.alternatives.isEmpty()) {
            return ParserRule(
                steps = first.steps + next.steps,
                alternatives = next.alternatives,
            )
        }
        // next is copied under every leaf. Merging A with alternatives [B, C] and next D gives A
        // then [B D, C D].
        val newAlternatives = first.alternatives.map { merge(it, next) }
        return ParserRule(first.steps, newAlternatives)
    }

    /**
     * Push pending steps down into the alternatives.
     * Path steps stay at this level; consecutive PathSequences are combined into one.
     * Operations are deferred into pending and pushed further down to the leaves.
     */
    fun distribute(
        rule: ParserRule,
        pending: List<ParseStep>,
    ): ParserRule {
        // Partition this rule's steps into path steps (keep) and operations (defer)
        val pathSteps = mutableListOf<ParseStep>()
        // Inherited operations come first, then this rule's own, which keeps outer-to-inner order.
        val deferred = pending.toMutableList()
        // null means no sequence is buffered yet. This differs from an empty buffer opened by an
        // empty PathSequence.
        var currentPending: MutableList<ParseStep>? = null
        for (step in rule.steps) {
            when (step) {
                is PathSequence -> {
                    // Operations do not flush the buffer, so [a], op, [b] joins into [a, b]. The
                    // first list is copied, so addAll never changes a step's own list.
                    currentPending?.addAll(step.steps) ?: run { currentPending = step.steps.toMutableList() }
                }
                is OperationParser -> deferred.add(step)
                else -> {
                    // Path-level step — flush the buffered sequence and keep this step
                    val buffered = currentPending
                    if (buffered != null) {
                        pathSteps.add(PathSequence(buffered))
                        currentPending = null
                    }
                    pathSteps.add(step)
                }
            }
        }

        // Distribute the deferred operations into alternatives.
        // Results without path steps are flattened so they don't become empty-step alternatives.
        val distributedAlternatives = rule.alternatives.map { distribute(it, deferred) }
            .flatMap { result ->
                if (result.steps.isEmpty()) {
                    // Rule with no path steps: hoist its alternatives into our alternative list,
                    // but only if it actually has alternatives (not a completely empty leaf)
                    if (result.alternatives.isNotEmpty()) result.alternatives
                    else listOf(result)  // keep empty leaf — represents "no more path steps"
                } else {
                    listOf(result)
                }
            }
            .takeIf { it.isNotEmpty() }
            ?: listOf(ParserRule(deferred, emptyList()))

        // distributedAlternatives is never empty. With no alternatives, it holds one leaf carrying
        // all deferred operations.
        val pendingPath = currentPending
        if (pendingPath == null) {
            // No buffered path sequence — we're done with this branch
            return ParserRule(pathSteps, distributedAlternatives)
        }

        // If any alternative starts with a PathSequence, prepend the buffered steps
        // into each alternative directly instead of keeping them at this level.
        if (distributedAlternatives.any { it.steps.firstOrNull() is PathSequence }) {
            // Buffered steps join the front of each alternative. Pending [a] with alternative [b],
            // x gives [a, b], x. Other alternatives get [a] put in front.
            val merged = distributedAlternatives.map { alt ->
                val altSteps = alt.steps
                val altAlts = alt.alternatives
                when (val firstStep = altSteps.firstOrNull()) {
                    is PathSequence -> ParserRule(
                        listOf(PathSequence(pendingPath + firstStep.steps)) + altSteps.drop(1),
                        altAlts,
                    )
                    // An empty alternative still receives the buffered path as its only step.
                    null -> ParserRule(listOf(PathSequence(pendingPath)), altAlts)
                    else -> ParserRule(listOf(PathSequence(pendingPath)) + altSteps, altAlts)
                }
            }
            return ParserRule(pathSteps, merged)
        }

        // Otherwise the trailing buffered sequence is placed last at this level, after the other
        // path steps.
        val finalSteps = pathSteps.toMutableList().also {
            it.add(PathSequence(pendingPath))
        }
        return ParserRule(finalSteps, distributedAlternatives)
    }

}
