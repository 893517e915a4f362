package a_plugin

/**
 * Holds a LocationRepository and adds no behavior of its own.
 */
class RepositoryWrapper5(
    val repository : LocationRepository,
)
