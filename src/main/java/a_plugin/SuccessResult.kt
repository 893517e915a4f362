/*
 * Successful image result with its request and cache details; the defaults describe an unsampled
 * memory hit without keys.
 */
package a_plugin

data class SuccessResult(
  override val image: Image3,
  override val request: ImageRequest,
  val dataSource: DataSource = DataSource.MEMORY,
  val memoryCacheKey: MemoryCacheKey? = null,
  val diskCacheKey: String? = null,
  val isSampled: Boolean = false,
  val isPlaceholderCached: Boolean = false,
) : ImageResult
