package a_plugin

import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink

// Creates the parent directories of a file before opening a sink to it.
class ParentCreatingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {

    override fun sink(file: Path, mustCreate: Boolean): Sink {
        val parent = file.parent
        if (parent != null) {
            // A path with no parent skips this step. Otherwise the missing directories are created
            // before the sink opens.
            createDirectories(parent)
        }
        return super.sink(file, mustCreate)
    }
}
