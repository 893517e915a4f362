/*
 * Continuation that stores the resumed result, sets the sign bit of label and calls
 * sendCampaignDelivery again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation3(
    val owner: TrackCampaignDeliveryUseCase,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label = 0
    var key: String? = null
    var type: String? = null
    var id: Any? = null
    var eid: Any? = null
    /**
     * Holds a success of null until invokeSuspend stores the real result.
     */
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.sendCampaignDelivery(null, null, null, null, this)
    }
}
