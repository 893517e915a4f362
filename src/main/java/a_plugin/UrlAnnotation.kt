/*
 * Value type that wraps one url string as an Annotation2.
 */
package a_plugin

data class UrlAnnotation(val url: String) : Annotation2
