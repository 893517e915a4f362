/*
 * Its companion holds a prefixed "InputMerger" log tag and a zero index.
 */
package a_plugin

public abstract class InputMergerTags {
    public companion object {
        @JvmField
        public val TAG_INDEX: Int = 0

        private val TAG: String = WorkLogger.tagWithPrefix("InputMerger")
    }
}
