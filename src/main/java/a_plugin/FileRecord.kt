/*
 * Holds one file entry as read-only fields plus a mutable child list, so records can form a tree;
 * numbers not given default to -1, and the timestamps, width, height and rotation default to null.
 */
package a_plugin

import java.util.ArrayList

class FileRecord(
    @JvmField
    val canonicalPath: CanonicalPath,
    @JvmField
    val isSymlink: Boolean = false,
    @JvmField
    val comment: String = "",
    @JvmField
    val startOffset: Long = -1L,
    @JvmField
    val endOffset: Long = -1L,
    @JvmField
    val sizeLimit: Long = -1L,
    @JvmField
    val priority: Int = -1,
    @JvmField
    val contentLength: Long = -1L,
    @JvmField
    val retryCount: Int = -1,
    @JvmField
    val version: Int = -1,
    @JvmField
    val createdAt: Long? = null,
    @JvmField
    val modifiedAt: Long? = null,
    @JvmField
    val accessedAt: Long? = null,
    @JvmField
    val width: Int? = null,
    @JvmField
    val height: Int? = null,
    @JvmField
    val rotation: Int? = null,
) {
    /**
     * Starts empty; callers append children after construction.
     */
    @JvmField
    val children = ArrayList<FileRecord>()
}
