package a_plugin

/**
 * Implementation of [SearchRepository] backed by [SearchApi], [SearchResultMapper]
 * and [ScsHomeLoader].
 */
class SearchRepositoryImpl(
  private val searchApi: SearchApi,
  private val mapper: SearchResultMapper,
  private val searchHomeRepository: ScsHomeLoader,
  private val resultLimit: Int
) : SearchRepository {
  /**
   * The companion has no members here, but it can host extension functions.
   */
  companion object
}
