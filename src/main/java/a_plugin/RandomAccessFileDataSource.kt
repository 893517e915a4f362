/*
 * Serves reads from a RandomAccessFile at absolute positions for the dj4 base. All three overrides
 * synchronize on the instance, so the seek and the reads in J cannot interleave with another
 * thread's seek.
 */
package a_plugin

import java.io.RandomAccessFile

class RandomAccessFileDataSource(
    writable: Boolean,
    val file: RandomAccessFile,
) : dj4(writable) {
    @Synchronized
    override fun J(
        position: Long,
        array: ByteArray,
        offset: Int,
        byteCount: Int
    ): Int {
        file.seek(position)
        var total = 0
        // A single read may return fewer bytes than requested, so the loop continues. For example,
        // asking for 10 bytes when 4 remain returns 4, and asking at end of file returns -1.
        while (total < byteCount) {
            val read = file.read(array, offset + total, byteCount - total)
            if (read != -1) {
                total += read
                continue
            }
            if (total == 0) {
                return -1
            }
            break
        }
        return total
    }

    @Synchronized
    override fun Y(): Long {
        return file.length()
    }

    @Synchronized
    override fun o() {
        file.close()
    }
}
