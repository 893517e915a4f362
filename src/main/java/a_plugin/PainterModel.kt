/*
 * Wraps a Painter as an ImageModel and adds no further behavior.
 */
package a_plugin

class PainterModel(val painter: Painter) : ImageModel
