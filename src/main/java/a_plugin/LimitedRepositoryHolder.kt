package a_plugin

/**
 * Pairs a repository with a limit; nothing checks the limit's value.
 */
class LimitedRepositoryHolder(
    val repository: LimitedRepository,
    val limit: Int,
)
