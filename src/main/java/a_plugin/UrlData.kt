/*
 * A URL with an optional name and a mutable selection flag that starts false.
 */
package a_plugin

class UrlData(val url: String, val name: String?) : UrlProvider {
    var selected: Boolean = false
}
