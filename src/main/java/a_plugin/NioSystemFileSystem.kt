/*
 * File system backed by java.nio.file. It reads path metadata and moves files atomically, and it
 * turns NIO exceptions into java.io ones.
 */
package a_plugin

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

open class NioSystemFileSystem : SystemFileSystem() {
    final override fun metadataOrNull(path: CanonicalPath): PathMetadata? {
        var srelPath: Path? = null
        val nioPath = path.toNioPath()
        val attributes: BasicFileAttributes
        try {
            // NOFOLLOW_LINKS makes this read the attributes of a symlink itself, not its target.
            // Any FileSystemException, for example a missing path, makes the method return null.
            attributes = Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch(fileSystemException: FileSystemException) {
            return null
        }
        if(attributes.isSymbolicLink) {
            // The link target is read as it is stored, so it may be a relative path.
            srelPath = Files.readSymbolicLink(nioPath)
        }
        // Each timestamp goes through toMillisOrNull, so a time of 0 ms is reported as null.
        return PathMetadata(attributes.isRegularFile, attributes.isDirectory, srelPath?.let { CanonicalPath.fromString(it.toString()) }, attributes.size(), attributes.creationTime()?.let { toMillisOrNull(it) }, attributes.lastModifiedTime()?.let { toMillisOrNull(it) }, attributes.lastAccessTime()?.let { toMillisOrNull(it) })
    }

    final override fun atomicMove(source: CanonicalPath, target: CanonicalPath) {
        try {
            // REPLACE_EXISTING overwrites any existing target. A missing source becomes
            // FileNotFoundException, and a file store that cannot move atomically raises
            // IOException.
            Files.move(source.toNioPath(), target.toNioPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
        } catch(noSuchFileException: NoSuchFileException) {
            throw FileNotFoundException(noSuchFileException.message)
        } catch(unsupportedOperationException: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    final override fun toString(): String {
        return "NioSystemFileSystem"
    }

    companion object {
        @JvmStatic
        fun toMillisOrNull(fileTimeObj: FileTime): Long? {
            val millis = fileTimeObj.toMillis()
            // For example, FileTime.fromMillis(0) gives null and FileTime.fromMillis(1500) gives
            // 1500.
            return if(millis == 0L) null else millis
        }
    }
}
