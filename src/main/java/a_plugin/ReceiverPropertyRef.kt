/*
 * Exposes the cancelHandle of a CookingHistoryPresenter receiver as a mutable property reference.
 * set throws unless the value is a CancelHandle.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReceiverPropertyRef(receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
  override fun get(): Any? = (receiver as CookingHistoryPresenter).cancelHandle
  override fun set(value: Any?) { (receiver as CookingHistoryPresenter).cancelHandle = value as CancelHandle }
}
