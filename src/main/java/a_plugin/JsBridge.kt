/*
 * Routes a JS message to the handler registered under its method name, passing the bridge context
 * and a MultiCaseLambda2 callback. A message with no registered handler is dropped without any
 * call.
 */
package a_plugin

open class JsBridge(
    val bridgeContext: BridgeContext? = null,
    val jsBridgeName: String = "kmpJsBridge"
) {
    var webView: WebViewHost? = null

    val handlers = JsMessageDispatcher()

    fun callHandler(message: JsMessage) {
        val lambda = MultiCaseLambda2(6, this, message)
        handlers.messageHandlers.get(message.methodName)?.handle(message, bridgeContext, lambda)
    }
}
