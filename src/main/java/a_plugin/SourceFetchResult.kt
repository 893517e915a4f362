/*
 * Result value pairing a closable source with an optional MIME type and a DataSource.
 */
package a_plugin

data class SourceFetchResult(
    val source: ClosableSource,
    val mimeType: String?,
    val dataSource: DataSource
) : SourceResult
