/*
 * Class built from a mapper, an order, an Int and optional info.
 */
package a_plugin

class ViewConfig(
    name: DomainModelMapper2,
    ordinal: ViewConfigOrder,
    networkQuality: Int,
    info: ViewConfigInfo? = null
)
