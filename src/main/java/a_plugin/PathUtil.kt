package a_plugin

import a_plugin.ByteString.Companion.encodeUtf8

internal object PathUtil {
  internal val SLASH = "/".encodeUtf8()
  internal val BACKSLASH = "\\".encodeUtf8()
  internal val SLASH_BACKSLASH = "/\\".encodeUtf8()
  internal val DOT = ".".encodeUtf8()
  internal val DOT_DOT = "..".encodeUtf8()

  /**
   * Returns the length of the root prefix, or -1 for empty or relative paths. "/a" gives 1, "\a"
   * gives 1, "C:\a" gives 3, "C:a" gives -1, "\\server\share" gives 8, and "\\server" gives its
   * whole length.
   */
  internal fun CanonicalPath.rootLength(): Int {
    val bytes = bytes
    if (bytes.size == 0) return -1
    if (bytes[0] == '/'.toByte()) {
      // Absolute POSIX path.
      return 1
    }
    if (bytes[0] == '\\'.toByte()) {
      // Absolute Windows UNC path.
      if (bytes.size > 2 && bytes[1] == '\\'.toByte()) {
        val uncSeparator = bytes.indexOf(BACKSLASH, 2)
        return if (uncSeparator == -1) {
          bytes.size
        } else {
          uncSeparator // Absolute UNC Windows path.
        }
      }
      return 1 // Absolute path on the current drive.
    }
    if (bytes.size > 2 && bytes[1] == ':'.toByte() && bytes[2] == '\\'.toByte()) {
      val windowsVolumeLetter = bytes[0].toChar()
      if (windowsVolumeLetter in 'a'..'z' || windowsVolumeLetter in 'A'..'Z') {
        return 3 // Absolute Windows path with drive letter.
      }
    }
    return -1
  }

  internal fun CanonicalPath.resolve(child: CanonicalPath, normalize: Boolean): CanonicalPath {
    // An absolute child replaces this path entirely.
    if (child.rootLength() != -1 || child.root != null) return child
    // The separator comes from this path, then from the child, then from the platform default.
    val rootSeparator =
      rootSeparator() ?:
      child.rootSeparator() ?:
      CanonicalPath.DIRECTORY_SEPARATOR.separatorFromString()

    val buffer = Buffer()
    buffer.write(bytes)

    // An empty parent yields the child alone. With "/" as the separator, "a" and "b" give "a/b".
    if (buffer.size > 0) {
      buffer.write(rootSeparator)
    }

    buffer.write(child.bytes)
    return buffer.buildPath(normalize)
  }

  /**
   * Returns the separator used in this path, or null if this path has none.
   *
   * ```
   * "/foo/bar" returns "/"
   * "\foo\bar" returns "\"
   * "C:\foo\bar" returns "\"
   * "\\server\share" returns "\"
   * "foo" returns null
   * ```
   */
  internal fun CanonicalPath.rootSeparator(): ByteString? {
    return when {
      // "/" wins when both kinds occur.
      bytes.indexOf(SLASH) != -1 -> SLASH
      bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
      else -> null
    }
  }

  /**
   * Reads the rest of this buffer as a path. "." and empty segments are dropped; when
   * [normalize] is true, ".." segments also remove the segment before them.
   */
  internal fun Buffer.buildPath(normalize: Boolean): CanonicalPath {
    val m = Buffer()

    var separator: ByteString? = null
    var pathBytesCountBeforeTraversal = 0
    // Counts the leading separators and keeps the kind of the first one.
    while (true) {
      if (rangeEquals(0, SLASH) || rangeEquals(0, BACKSLASH)) {
        val byte = readByte()
        if (separator == null) {
          separator = byte.separatorOf()
        }
        pathBytesCountBeforeTraversal++
        continue
      }
      break
    }

    // Two or more leading backslashes start a Windows UNC path.
    val isEDriveUpLevelPath = pathBytesCountBeforeTraversal >= 2 && separator == BACKSLASH

    // A UNC prefix keeps both separators. Any other leading run collapses to one, so "///a"
    // becomes "/a".
    if (isEDriveUpLevelPath) {
      m.write(separator!!)
      m.write(separator!!)
    } else if (pathBytesCountBeforeTraversal > 0) {
      m.write(separator!!)
    } else {
      // A relative path takes the first separator found in the rest, or else the platform default.
      val i = indexOfElement(SLASH_BACKSLASH)
      if (separator == null) {
        separator = if (i == -1L) CanonicalPath.DIRECTORY_SEPARATOR.separatorFromString() else this[i].separatorOf()
      }

      if (separator == BACKSLASH && size >= 2 && this[1] == ':'.toByte()) {
        val windowsVolumeLetter = this[0].toChar()
        if (windowsVolumeLetter in 'a'..'z' || windowsVolumeLetter in 'A'..'Z') {
          // This path starts with a Windows volume letter. Copy it verbatim.
          if (i == 2L) {
            m.write(this, 3) // Copy `C:` and `\`.
          } else {
            m.write(this, 2) // Copy `C:`, but not `\`.
          }
        }
      }
    }

    // True only when a root or drive prefix was written; ".." never climbs above it.
    val hasNonDotDotBytes = m.size > 0

    val comps = mutableListOf<ByteString>()
    while (!exhausted()) {
      val i = indexOfElement(SLASH_BACKSLASH)
      val component =
        when (i) {
          // Fast-path: the rest of the input is a single component.
          -1L -> readByteString(size)
          else -> readByteString(i).also { readByte() }
        }

      // With normalize, "a/../b" becomes "b" and "/../a" becomes "/a". Leading ".." of a relative
      // path stay. Without normalize, every ".." is kept except at a root.
      when (component) {
        DOT -> continue
        ByteString.EMPTY -> continue
        // Collapse ".." components.
        DOT_DOT -> {
          // Dot dot is at the root of an absolute path. Omit it.
          if (hasNonDotDotBytes && comps.isEmpty()) continue
          // Add dot-dot to a relative path.
          if ((!normalize || (!hasNonDotDotBytes && (comps.isEmpty() || comps.last() == DOT_DOT)))) {
            comps += component
          } else if (!isEDriveUpLevelPath || comps.size != 1) {
            comps.removeLastOrNull()
          }
        }
        else -> comps += component
      }
    }

    comps.forEachIndexed { index, it ->
      if (index > 0) {
        m.write(separator!!)
      }
      m.write(it)
    }

    // An empty result is written as ".", as for normalized "a/..".
    if (m.size == 0L) {
      m.write(DOT)
    }

    val byteString = m.readByteString(m.size)

    return CanonicalPath(byteString)
  }

  /**
   * Throws IllegalArgumentException for any byte other than '/' or '\'.
   */
  internal fun Byte.separatorOf(): ByteString {
    return when (toInt()) {
      '/'.code -> SLASH
      '\\'.code -> BACKSLASH
      else -> throw IllegalArgumentException("not a directory separator: $this")
    }
  }

  internal fun String.separatorFromString(): ByteString {
    return when (this) {
      "/" -> SLASH
      "\\" -> BACKSLASH
      else -> throw IllegalArgumentException("not a directory separator: $this")
    }
  }
}
