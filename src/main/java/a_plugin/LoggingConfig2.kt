/*
 * Bundles a LogTag with a tag that defaults to Kable and a nullable name.
 */
package a_plugin

class `LoggingConfig2`(val logging: LogTag, val tag: String = "Kable", val name: String?)
