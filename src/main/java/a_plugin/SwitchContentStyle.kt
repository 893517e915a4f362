package a_plugin

// SwitchContent lays the tabs out equally weighted; the others in a horizontally scrollable row.
enum class SwitchContentStyle { SwitchContent, InPageScrolling, AttachedToTopAppBar }
