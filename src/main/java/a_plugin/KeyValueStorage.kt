package a_plugin

/**
 * Storage backed by a KeyValueRepository; the companion has no members.
 */
public class KeyValueStorage(private val keyValueRepository: KeyValueRepository) : Storage {

    public companion object
}
