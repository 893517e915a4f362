/*
 * Runs one web view callback or delegate action, chosen by caseIndex and fixed at construction,
 * each time it is invoked with a URL and a list of matched strings. A missing callback or delegate
 * makes the call do nothing. Any index outside 0 to 12 starts the forgot-password action.
 */
package a_plugin

import com.evromex.android.foundation.presentation.EvromexWebView

class WebViewActionHandler : Function2<String, List<String>, kotlin.Unit> {
    private val webView: EvromexWebView
    private val caseIndex: Int

    override fun invoke(url: String, matches: List<String>) {
        when (caseIndex) {
            0 -> webView.actionDelegate?.onAction("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION", null as String?)
            1 -> webView.onPopToWebRoot?.invoke(false)
            // Cases 2, 10 and 11 read matches.first() and so require a non-empty list.
            2 -> webView.onMailTo?.invoke(matches.first())
            3 -> webView.onTel?.invoke(url)
            4 -> {
                val onError = webView.onNavigationErrorCallback
                if (onError != null) {
                    val cause = RuntimeException(
                        "caused by " + webView.context.getString(com.garrorio.evromex.R.string.web_error_regex)
                    )
                    // The timeout error carries code 0 and an empty URL when the view has none;
                    // its cause message embeds a string resource.
                    onError(
                        EvromexWebView.LoadingError(
                            ErrorCode.OFFLINE_OR_TIMEOUT, 0, webView.url ?: "", null,
                            "connection timeout", cause
                        )
                    )
                }
            }
            5 -> webView.onPrint?.invoke(webView)
            6 -> webView.onPopToWebRoot?.invoke(true)
            7 -> webView.onRegisterDone?.invoke()
            8 -> webView.onManageMemoriesClicked?.invoke()
            9 -> webView.onRemoveMemoriesClicked?.invoke()
            10 -> webView.onRecipePopupClicked?.invoke(matches.first())
            11 -> {
                webView.onPopToWebRoot?.invoke(true)
                // The web root is popped before the registration action receives the URL-decoded
                // first match.
                webView.actionDelegate?.onAction(
                    "com.garrorio.evromex.ACTION_START_REGISTRATION",
                    java.net.URLDecoder.decode(matches.first(), "UTF-8")
                )
            }
            12 -> {
                val delegate = webView.actionDelegate
                if (delegate != null) {
                    // Group the requested sync types by the action that triggers them
                    val map = HashMap<String, ArrayList<String>>()
                    // Only the second element holds the sync types, comma-separated; with fewer
                    // than two elements, a single trigger-sync-all action with an empty scope list
                    // is sent.
                    if (matches.isNotEmpty() && matches.size != 1) {
                        for (part in matches[1].split(",")) {
                            // Unknown parts fall back to SyncType.NONE, and duplicates are kept;
                            // two parts that share an action put both scopes into that action's
                            // one list.
                            val type = SyncType.entries.firstOrNull { it.value == part } ?: SyncType.NONE
                            val action = type.action
                            if (!map.containsKey(action)) {
                                map[action] = ArrayList()
                            }
                            map[action]?.add(type.scope)
                        }
                    } else {
                        map["com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL"] = ArrayList()
                    }
                    for ((key, value) in map) {
                        // Blank action keys send nothing; every other key gets one onAction call
                        // with its collected scopes, in HashMap order, which is not fixed.
                        if (!key.isBlank()) {
                            delegate.onAction(key, SyncScopeConfig(true, value))
                        }
                    }
                }
            }
            else -> webView.actionDelegate?.onAction("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", null as String?)
        }
    }

    constructor(webView: EvromexWebView, caseIndex: Int) {
        this.webView = webView
        this.caseIndex = caseIndex
    }
}
