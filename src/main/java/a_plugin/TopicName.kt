package a_plugin

/**
 * An immutable domain and name pair, checked on construction, compared by value and printed as
 * "domain:name".
 */
class TopicName(val domain: String, val name: String) {
    init {
        require(domain.isNotBlank()) { "TopicName domain must not be blank" }
        require(name.isNotBlank()) { "TopicName name must not be blank" }
        // The domain is a run of dot-separated segments, each starting with a letter. "core.auth"
        // passes, while "core..auth" and "1core" fail. The blank checks run first, so blank input
        // gets the blank message.
        require(DOMAIN_REGEX.matches(domain)) {
            "TopicName domain '$domain' must match 'a.b.c' (letters, digits, dots, e.g. 'core.auth')"
        }
        require(NAME_REGEX.matches(name)) {
            "TopicName name '$name' must match 'MyTopic' (letters, digits, underscores, start with letter)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicName) return false
        return domain == other.domain && name == other.name
    }

    /**
     * The hash uses both fields, matching equals, so equal topics hash alike in sets and maps.
     */
    override fun hashCode(): Int = 31 * domain.hashCode() + name.hashCode()

    override fun toString(): String = "$domain:$name"

    companion object {
        private val DOMAIN_REGEX = Regex("^[a-zA-Z][a-zA-Z0-9]*(\\.[a-zA-Z][a-zA-Z0-9]*)*$")
        private val NAME_REGEX = Regex("^[a-zA-Z][a-zA-Z0-9_]*\$")
    }
}
