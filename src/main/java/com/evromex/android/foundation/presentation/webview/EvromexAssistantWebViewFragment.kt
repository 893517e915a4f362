/*
 * Shows the assistant page in a web view and connects two JavaScript bridges to it. Through
 * assistantContextMenuHandler the page reports which menu choices it supports. Those toggles
 * rebuild menuActions on the main thread, which decides whether the menu button is visible; a tap
 * opens the list in an action sheet, and the presenter runs the choice picked. After each page
 * load a script defines the window.evromex clipboard helpers, which call ClipboardBridge; the
 * bridge reads the system clipboard and answers through window.evromex._resolveClipboard with the
 * same callback id. On each start the page's _onAppear hook runs.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionItem
import a_plugin.ActionMenuPresenter2
import a_plugin.AssistantMenuAction
import a_plugin.RecipePresenter
import a_plugin.EvromexAssistantWebViewFragmentBinding
import a_plugin.LoadAction
import a_plugin.applyToolbarInsets
import a_plugin.setVisibleOrGone
import a_plugin.runOnMainThread
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.actionmenu.ActionMenuToggles
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import android.content.ClipboardManager
import android.content.ClipDescription
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.lang.ref.WeakReference

open class EvromexAssistantWebViewFragment : AbstractWebViewFragment<EvromexAssistantWebViewFragmentBinding>() {

    /**
     * Injected lazily with this fragment as its parameter. The presenter property exposes the same
     * object under the base type, and ContextMenuBridge casts its view back to this class.
     */
    val presenterImpl: ActionMenuPresenter2 by inject { parametersOf(this) }

    override val presenter: RecipePresenter
        get() = presenterImpl

    /**
     * Holds the choices from the page's latest toggles; it is rebuilt in full on each bridge call
     * and read by showMenu, and both happen on the main thread.
     */
    private val menuActions = ArrayList<ActionItem>()

    override fun shouldApplyWindowInsets(): Boolean = true

    override fun shouldConsiderToolbarForTopInset(): Boolean = true

    override fun getToolbar(): MaterialToolbar? = binding?.toolbar

    override fun getToolbarTitle(): TextView? = binding?.toolbarTitle

    override fun getWebView(): EvromexWebView? = binding?.evromexAssistantWebView

    override fun onPause() {
        super.onPause()
        // Detached while paused so a tap can't open the action sheet; onResume attaches it again.
        binding?.menuButton?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding?.menuButton?.setOnClickListener { showMenu() }
    }

    /**
     * Cookies are re-applied only when the resolved action is REINJECT_COOKIES and there are cookies to
     * apply.
     */
    override fun onStart() {
        super.onStart()
        getWebView()?.apply {
            // The load subject's error flag, the error view's visibility, the title and whether
            // this is the root page together pick the load action.
            val state = WebViewViewState.fromLoadUrlSubject(loadUrlSubject)
            val errorView = getErrorView()
            when (AbstractWebViewFragment.resolveLoadAction(title,
                errorView != null && errorView.visibility == View.VISIBLE,
                state.hasError, isRootPage(), true)) {
                LoadAction.REINJECT_COOKIES -> {
                    if (cookies.isNotEmpty()) {
                        setCookies(cookies)
                    }
                }
                else -> {}
            }
            // Runs on every start, whatever action was chosen; the guard makes it do nothing on a
            // page where window.evromex._onAppear is not yet defined.
            evaluateJavascript("if (window.evromex && window.evromex._onAppear) { window.evromex._onAppear(); }", null)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getWebView()?.apply {
            // These names must match the script: it calls evromexAndroid.clipboardRequest.
            addJavascriptInterface(ContextMenuBridge(), "assistantContextMenuHandler")
            // Both references are weak, so the object the web view keeps does not itself keep the
            // context or the web view reachable.
            addJavascriptInterface(ClipboardBridge(WeakReference(requireContext()), WeakReference(this)), "evromexAndroid")
            // Injected after every finished load; the script's guard skips a second install on the
            // same window, while its last line still fires _onAppear each time.
            onPageFinished = { evaluateJavascript(CLIPBOARD_BRIDGE_SCRIPT, null) }
        }
    }

    /** The menu button shows the page's menu choices in an action sheet; the presenter runs the one picked. */
    private fun showMenu() {
        // Every item in menuActions is built from an AssistantMenuAction, so the cast of item.type
        // holds.
        MvpFragment.showActionSheet(this, actionItems = menuActions, onActionItemClick = { item, _, _ ->
            presenterImpl.onMenuActionClicked(item.type as AssistantMenuAction)
        })
    }

    override fun createBinding(group: ViewGroup?): EvromexAssistantWebViewFragmentBinding {
        // Inflated with attachToRoot false because the returned root is attached by the fragment
        // itself.
        return EvromexAssistantWebViewFragmentBinding.bind(layoutInflater.inflate(R.layout.evromex_assistant_web_view_fragment, group, false))
            .also { v ->
                v.toolbar.applyToolbarInsets()
                AbstractWebViewFragment.configureErrorView(v.genericErrorView)
            }
    }

    /**
     * Registered under the name assistantContextMenuHandler; the page passes a JSON object of
     * boolean toggles, parsed with the presenter's Moshi adapter for ActionMenuToggles.
     */
    inner class ContextMenuBridge {
        @JavascriptInterface
        fun assistantContextMenuHandler(jsonParams: String) {
            with(presenterImpl) {
                val adapter = actionMenuBridgeMapper.moshi
                    .adapter(ActionMenuToggles::class.java)
                // A JSON null gives null here, and the menu is then only cleared, which hides the
                // button.
                val toggles = adapter.fromJson(jsonParams)

                // The page calls this on the WebView's bridge thread: the menu and its button change on the main thread.
                runOnMainThread { with(view as EvromexAssistantWebViewFragment) {
                    val actions = menuActions
                    // Cleared first so the list mirrors only the newest toggles; for example
                    // tipsAndTricks and deleteData both true gives two items, tips first, in the
                    // order of the checks below.
                    actions.clear()

                    toggles?.let { mapped ->
                        if (mapped.tipsAndTricks)
                            actions.add(ActionItem(AssistantMenuAction.TIPS_AND_TRICKS))
                        if (mapped.memory)
                            actions.add(ActionItem(AssistantMenuAction.PERSONALIZED_MEMORY))
                        if (mapped.openLastConversation)
                            actions.add(ActionItem(AssistantMenuAction.OPEN_LAST_CONVERSATION))
                        if (mapped.reportProblem)
                            actions.add(ActionItem(AssistantMenuAction.REPORT_PROBLEM))
                        if (mapped.deleteData)
                            actions.add(ActionItem(AssistantMenuAction.DELETE_MY_EVROMEX_ASSISTANT_DATA))
                    }

                    // The button shows only when at least one choice is on; the click listener is
                    // set here too, not only in onResume.
                    binding?.menuButton?.setVisibleOrGone(actions.isNotEmpty())
                    binding?.menuButton?.setOnClickListener { showMenu() }
                } }
            }
        }
    }

    /**
     * Answers the page's clipboard promises. With checkOnly it reports whether the primary clip is
     * plain text; otherwise it returns the first item's text as a JSON string literal.
     */
    class ClipboardBridge(
        private val contextReference: WeakReference<Context>,
        private val webViewReference: WeakReference<EvromexWebView>
    ) {

        @JavascriptInterface
        fun clipboardRequest(callbackId: String, checkOnly: Boolean) {
            // Only numeric ids are accepted, as the id is written back into JavaScript.
            if (callbackId.isNotEmpty() && callbackId.all { it.isDigit() }) {
                // If the context is gone it returns without answering, so the page's callback
                // stays pending.
                val context = contextReference.get() ?: return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // resultJson is pasted into JavaScript as it is; Boolean.toString gives the
                // literals true or false.
                val resultJson = if (checkOnly) {
                    (clipboard.primaryClipDescription
                        ?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true)
                        .toString()
                } else {
                    // No clip, an empty clip or an item without text gives an empty string, which
                    // quotes to "".
                    val clipText = clipboard.primaryClip
                        ?.takeIf { it.itemCount > 0 }
                        ?.getItemAt(0)
                        ?.text
                        ?.toString()
                        .orEmpty()
                    // quote escapes quotes and backslashes and wraps the text in double quotes,
                    // e.g. a"b becomes "a\"b", so it is a valid JavaScript string.
                    JSONObject.quote(clipText)
                }

                val webView = webViewReference.get() ?: return
                // Methods marked @JavascriptInterface run off the main thread, while
                // evaluateJavascript must be called on the web view's thread, hence post.
                webView.post {
                    webView.evaluateJavascript(
                        "window.evromex._resolveClipboard($callbackId, $resultJson)",
                        null
                    )
                }
            }
        }
    }

    /**
     * Each getter takes a fresh id by incrementing the counter and stores its resolve and reject
     * under it. _resolveClipboard looks the id up, deletes it, then resolves, so a repeated or
     * unknown id is ignored. The id goes back as a number literal, which becomes the same string
     * key.
     */
    companion object {
        // Installs the clipboard bridge on window.evromex once and fires the 'view-appeared' event.
        const val CLIPBOARD_BRIDGE_SCRIPT = """if (!window.evromex || !window.evromex._clipboardBridgeInstalled) {
    window.evromex = window.evromex || {};
    window.evromex._clipboardBridgeInstalled = true;
    window.evromex._pendingClipboardCallbacks = {};
    window.evromex._clipboardCallbackId = 0;
    window.evromex.getClipboardURL = function() {
        return new Promise(function(resolve, reject) {
            var callbackId = String(++window.evromex._clipboardCallbackId);
            window.evromex._pendingClipboardCallbacks[callbackId] = { resolve: resolve, reject: reject };
            evromexAndroid.clipboardRequest(callbackId, false);
        });
    };
    window.evromex.hasClipboardURL = function() {
        return new Promise(function(resolve, reject) {
            var callbackId = String(++window.evromex._clipboardCallbackId);
            window.evromex._pendingClipboardCallbacks[callbackId] = { resolve: resolve, reject: reject };
            evromexAndroid.clipboardRequest(callbackId, true);
        });
    };
    window.evromex._resolveClipboard = function(callbackId, text) {
        var callback = window.evromex._pendingClipboardCallbacks[callbackId];
        if (callback) {
            delete window.evromex._pendingClipboardCallbacks[callbackId];
            callback.resolve(text);
        }
    };
    window.evromex._onAppear = function() {
        document.dispatchEvent(new CustomEvent('view-appeared'));
    };
}
window.evromex._onAppear();"""
    }
}
