/*
 * Saves the suspended state of ApiLinksFetcher.loadLinks. invokeSuspend stores the result, sets
 * the top bit of label and re-enters loadLinks with this object, so it continues from label and
 * the saved fields.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeState(
    val owner: ApiLinksFetcher,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var savedState: Any? = null
    var savedData: Any? = null
    var savedFlag: Boolean = false
    var savedFlagSecond: Boolean = false
    var savedFlow: Any? = null

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return ApiLinksFetcher.loadLinks(owner, null, null, false, false, this)
    }
}
