package a_plugin

/**
 * [KeyValueStore] backed by a key-value repository.
 *
 * @property keyValueRepository The repository used for accessing and storing key-value data.
 */
class KeyValueStoreImpl(
    @JvmField val keyValueRepository: KeyValueRepository,
) : KeyValueStore {

    /**
     * Empty companion, which still gives Java callers a static Companion field.
     */
    companion object
}
