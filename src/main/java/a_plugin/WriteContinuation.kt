/*
 * Resumption frame for FileWriter.writeAndSync. The audio and image fields hold two output streams
 * between resumptions. On resume it stores the result, sets the sign bit of label, and calls
 * writeAndSync again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import java.io.FileOutputStream
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WriteContinuation(val owner: FileWriter, continuation: ContinuationImpl) : ContinuationImpl(continuation) {

    var result: kotlin.Result<Any?> = kotlin.Result.success(null)

    var label: Int = 0

    var audio: FileOutputStream? = null

    var image: FileOutputStream? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return this.owner.writeAndSync(null, this)
    }
}
