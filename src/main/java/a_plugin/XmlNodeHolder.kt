/*
 * Open base class that keeps one DOM Node for its subclasses.
 */
package a_plugin

import org.w3c.dom.Node

open class XmlNodeHolder(val node: Node)
