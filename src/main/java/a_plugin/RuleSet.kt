package a_plugin

/**
 * A set of rules.
 */
public class RuleSet(
    @JvmField public val rules: Array<out Rule>,
) {
    /**
     * EMPTY holds an empty rules array, so it has no rules to evaluate.
     */
    public companion object {
        /** An empty rule set. */
        @JvmField
        public val EMPTY: RuleSet = RuleSet(rules = emptyArray())

        /** Default cache strategy for evaluated rules. */
        @JvmField
        public val DEFAULT_CACHE: EvaluatedRuleCacheStrategy = EvaluatedRuleCacheStrategy()
    }
}
