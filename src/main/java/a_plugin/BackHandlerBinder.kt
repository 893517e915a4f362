/*
 * Keeps the latest back lambdas and ties a single NavReceiver registration to the current owner.
 */
package a_plugin

class BackHandlerBinder {
  var owner: Activity2? = null
  
  var callbackHandle: Closeable2? = null
  var canGoBack: () -> Any? = RouteList(4)
  var onBackRequest: () -> Any? = RouteList(4)
  
  fun attach(owner: Activity2?, canGoBack: () -> Any?, onBackRequest: () -> Any?) {
    this.canGoBack = canGoBack
    this.onBackRequest = onBackRequest
    // Lambdas are replaced on every call; registration changes only for a new owner, and null only
    // closes the old handle.
    if (this.owner != owner) {
      callbackHandle?.close()
      callbackHandle = null
      this.owner = owner
      if (owner != null) {
        callbackHandle = owner.registerBackCallback(NavReceiver(this))
      }
    }
  }
}
