/*
 * Holds one WidgetConfigRepository reference and defines no behaviour itself.
 */
package a_plugin

class WidgetConfigHolder(
    val widgetConfigRepository: WidgetConfigRepository
)
