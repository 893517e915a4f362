/*
 * Produces one of two values for a datastore, chosen by selector. 0 reads the coordinator from
 * store.j; any other value builds an ActionRunner for the store's file after registering the
 * file's path in a shared set, so a second creator for the same canonical file fails.
 */
package a_plugin

import java.io.File
import kotlin.jvm.internal.Lambda

internal class ActiveFileCreator(store: androidx.datastore.core.a, selector: Int) : Lambda<Any>(0), Function0<Any> {

    private val selector = selector
    private val store = store

    override fun invoke(): Any {
       return when (selector) {
           0 -> {
               store.j.value.coordinator
           }
           else -> {
               val fileStore = store.a as SerializedFileStore

               val f = fileStore.produceFile.invoke() as File
               // Canonicalizing makes different spellings of one path, such as relative or dotted
               // forms, map to the same registry key.
               val canonicalFile = f.canonicalFile
               // The check and the add share one lock, so two threads cannot both pass the check
               // for the same path.
               synchronized(SerializedFileStore.Companion.lock) {
                   val path = canonicalFile.absolutePath
                   val activeFiles = SerializedFileStore.Companion.activeFiles
                   if (activeFiles.contains(path)) {
                       throw IllegalStateException(
                           ("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString()
                       )
                   }
                   activeFiles.add(path)
               }

               val serializer = fileStore.serializer
               val obj = fileStore.coordinatorProducer.invoke(canonicalFile) as Coordinator
               val xj = FileReleaser(canonicalFile)

               return ActionRunner(canonicalFile, serializer, obj, xj)
           }
       }
    }
}
