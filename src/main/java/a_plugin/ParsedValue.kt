/*
 * Pairs a parsed value with a parser rule and an integer index.
 */
package a_plugin

class ParsedValue(val value: Any?, val parserStructure: ParserRule, val index: Int)
