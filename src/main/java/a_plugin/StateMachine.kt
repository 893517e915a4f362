/*
 * Continuation frame for ApiLinkResolver.fetchLinkByKey that keeps the suspended call's label,
 * linkState and four untyped slots. On resume it stores the result's value and sets label's top
 * bit. It then calls fetchLinkByKey again with this frame and with null or false for the other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachine(
  @JvmField val `$this`: ApiLinkResolver,
  `$completion`: ContinuationImpl
) : ContinuationImpl(`$completion`) {
  @JvmField
  var label: Int = 0

  @JvmField
  var first: Any? = null

  @JvmField
  var linkState: LinkState? = null

  @JvmField
  var second: Any? = null

  @JvmField
  var third: Any? = null

  @JvmField
  var fourth: Any? = null

  @JvmField
  var result: Any? = null

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`.value
    this.label = this.label or Integer.MIN_VALUE
    return ApiLinkResolver.fetchLinkByKey(
        `$this`,
        null,
        null,
        null,
        false,
        false,
        this
    )
  }
}
