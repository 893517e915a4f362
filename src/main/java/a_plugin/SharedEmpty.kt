package a_plugin

/**
 * One process-wide instance; any state from SharedEmptyBase is shared by all users.
 */
object SharedEmpty : SharedEmptyBase()
