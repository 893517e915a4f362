package a_plugin

import android.net.Uri

/** The actions the deep link handler opens links by, each with the link it takes. */
object DeepLinkActions {
    /**
     * A custom-scheme link is matched by its host, a web link by its path, where * stands for any
     * one segment (the market's locale, the recipe's id).
     */
    val DEEP_LINK_ACTIONS: Map<String, String> = linkedMapOf(
        "com.garrorio.evromex.ACTION_START_INTERNAL_WEB_VIEW_DEEPLINK" to "com.garrorio.evromex://internalurl",
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK" to "https://*/*/customer-recipes/recipes/*",
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_WITHOUT_LOCALE" to "https://*/customer-recipes/recipes/*",
    )
}

/** Whether an action's link takes [uri]: mode 0 compares the custom scheme's host, any other the web path. */
class ActionUriPredicate(private val uri: Uri, private val mode: Int) : (String) -> Boolean {
    override fun invoke(link: String): Boolean {
        val actionUri = Uri.parse(link)
        if (mode == 0) return actionUri.scheme == uri.scheme && actionUri.host == uri.host
        val segments = actionUri.pathSegments
        return actionUri.scheme?.startsWith("http") == uri.scheme?.startsWith("http") &&
            segments.size == uri.pathSegments.size &&
            segments.zip(uri.pathSegments).all { (expected, actual) -> expected == "*" || expected == actual }
    }
}
