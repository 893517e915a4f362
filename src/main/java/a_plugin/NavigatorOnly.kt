/*
 * Stateless singleton; as a data object its equality and toString are generated.
 */
package a_plugin

data object NavigatorOnly : com.multiplatform.webview.web.a()
