/*
 * Calls AppLogger3.tagWithPrefix("Data") when the companion is first initialized; the result is
 * not kept.
 */
package a_plugin

abstract class DataLogTag {


     companion object {
         const val DEFAULT_VALUE: Int = 0

         init {
             AppLogger3.tagWithPrefix("Data")
         }
     }
}
