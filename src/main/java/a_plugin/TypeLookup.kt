package a_plugin

object TypeLookup {
    /**
     * Find a [MessageCriticality] by the given [label].
     * This function is case-insensitive.
     * If the label is null, the function returns null.
     * If no matching [MessageCriticality] is found, it returns [MessageCriticality.INFO].
     *
     * @param label The label to search for, can be null.
     * @return The found [MessageCriticality] or null if the label is null.
     */
    public fun findByTypeNameOrNull(
        label: String?,
    ): MessageCriticality? {
        // Matching ignores case, so a label in upper or lower case finds the same entry.
        label ?: return null
        return MessageCriticality.entries.firstOrNull { type ->
            type.name.equals(label, ignoreCase = true)
        } ?: MessageCriticality.INFO
    }
}
