package a_plugin

import com.google.common.hash.Hashing

/**
 * The local id of a notification center item: the 128-bit Murmur3 hash (hex) of
 * "title|message|link", the hash MetadataUtils.hashTriple computes; "" when all three are null.
 */
fun hashTripleOfNewLocalId(title: String?, message: String?, link: String?): LocalId {
    if (title == null && message == null && link == null) return LocalId("")
    return LocalId(Hashing.murmur3_128().hashBytes("$title|$message|$link".toByteArray(Charsets.UTF_8)).toString())
}
