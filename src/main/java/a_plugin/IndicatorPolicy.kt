package a_plugin

// When a tab's trailing content shows: on every tab, or on the selected one only.
enum class IndicatorPolicy { Always, WhenSelected }

typealias TrailingContentVisibility = IndicatorPolicy
