package a_plugin

import java.io.File

/**
 * Sends [Unit] to [channel] whenever the received name equals the name of [file].
 */
internal class FileNameMatchCallback(
    private val file: File,
    private val channel: FileWatchChannel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // Only the name is compared, not the path, so files in other directories with this name
        // also match.
        if (name == file.getName()) {
            kotlinx.coroutines.channels.b.e(channel, Unit)
        }
    }
}
