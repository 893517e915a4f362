package a_plugin

/** Marks the key-value repository whose permanent values survive [ClearableRepository.clear]. */
interface PermanentKeyValueStore
