/*
 * Keeps per-key lists of restored values and of registered value providers in separate tables.
 * consumeValue hands out a key's restored values front to back, and registerProvider appends
 * providers under a non-blank key. collectAll merges the remaining restored lists with the
 * providers' current results, checking non-null results with the canBeSaved predicate.
 */
package a_plugin

/**
 * [StateRegistry] backed by [MutableScatterTable]s.
 *
 * Restored values are handed out one at a time by [consumeValue]. Providers registered with
 * [registerProvider] are kept in [pendingProviders]; on [collectAll] they are invoked and merged
 * with the remaining restored values.
 */
class SavedStateStore(
    restoredValues: Map<String, List<Any?>>?,
    /** Controls which value types are allowed in [collectAll] output. */
    private val canBeSavedCheck: (Any?) -> Boolean,
) : StateRegistry {

    /**
     * Restored values are copied into a table only when present and non-empty; otherwise the table
     * stays null and consumeValue returns null.
     */
    private val savedValues: MutableScatterTable<String, List<Any?>>? =
        if (!restoredValues.isNullOrEmpty()) MutableScatterTable<String, List<Any?>>(restoredValues.size).apply {
            putAll(restoredValues)
        }
        else null

    private var pendingProviders: MutableScatterTable<String, MutableList<Any?>>? = null

    override fun consumeValue(key: String): Any? {
        // Removes the entry first: for ["a", "b"] the first call returns "a" and stores ["b"]
        // back, and the second returns "b" and leaves the key absent.
        val values: List<Any?>? = savedValues?.remove(key)
        if (values.isNullOrEmpty())
            return null

        if (values.size <= 1)
            return values[0]

        val restOfEntry = values.subList(1, values.size)
        savedValues!![key] = restOfEntry
        return values[0]
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): RegistryEntry {
        require(key.isNotBlank()) { "Registered key is empty or blank" }
        val providedKeyProviders =
            (pendingProviders ?: ScatterTables.mutableTableOf<String, MutableList<Any?>>().also {
                pendingProviders = it
            }).run { get(key) ?: arrayListOf<Any?>().also { put(key, it) } }
        providedKeyProviders.add(valueProvider)
        return ActivityBinding(pendingProviders!!, key, valueProvider, 28)
    }

    override fun collectAll(): Map<String, Any?> {
        // require's message lambda is inline, so when neither table exists this return exits
        // collectAll with an empty map instead of throwing.
        require(savedValues != null || pendingProviders != null) {
            return emptyMap()
        }

        return HashMap<String, Any?>(
            (savedValues?.size ?: 0) + (pendingProviders?.size ?: 0),
        ).apply {
            savedValues?.forEach { key, values ->
                this[key] = values
            }

            // Provider results are written after the restored values, so for a shared key they
            // replace the restored list.
            pendingProviders?.forEach { key, providers ->
                when (providers.size) {
                    // A single provider returning null leaves the key out, while with several
                    // providers null results stay in the list; a value failing canBeSaved throws
                    // IllegalStateException.
                    1 -> {
                        val value: Any? =
                            (providers[0] as () -> Any?)()
                                ?.also { check(canBeSaved(it)) { WordBoundaryFinder.cannotBeSavedMessage(it) } }
                        if (value != null)
                            this[key] = arrayListOf<Any?>(value)
                    }

                    else ->
                        this[key] = providers.map { providerFunction: Any? ->
                            (providerFunction as () -> Any?)().also { if (it != null) check(canBeSaved(it)) { WordBoundaryFinder.cannotBeSavedMessage(it) } }
                        }
                }
            }
        }
    }

    override fun canBeSaved(value: Any?): Boolean = canBeSavedCheck(value)
}
