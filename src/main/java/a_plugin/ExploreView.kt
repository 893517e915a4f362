package a_plugin

/** The explore screen as its presenter sees it: a web view screen. */
interface ExploreView : WebViewHost
