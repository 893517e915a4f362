/*
 * Watches a path for files moved into it and passes each event's path to every listener; the
 * companion holds a lock and a map of observers keyed by path.
 */
package a_plugin

import android.os.FileObserver
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FileChangeObserver(
  path: String
) : FileObserver(path, FileObserver.MOVED_TO) {
  val listeners = CopyOnWriteArrayList<(String?) -> Unit>()

  override fun onEvent(event: Int, path: String?) {
    for (listener in listeners) {
      listener(path)
    }
  }

  companion object {
    val lock = Any()
    val observers = LinkedHashMap<String, FileChangeObserver>()
  }
}
