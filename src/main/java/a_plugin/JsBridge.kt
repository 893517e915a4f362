package a_plugin

open class JsBridge(
    bridgeContext: BridgeContext? = null,
    val jsBridgeName: String = "kmpJsBridge"
) {
    var webView: WebViewHost? = null

    /**
     * Handlers are looked up by the message's methodName.
     */
    val handlers = JsMessageDispatcher()

    fun callHandler(message: JsMessage) {
        val lambda = MultiCaseLambda2(6, this, message)
        if (handlers.messageHandlers.get(message.methodName) != null) {
            throw ClassCastException()
        }
    }
}
