package a_plugin

/** The kinds of toast the design system shows, each with its own colours and icon. */
enum class ToastType { INFO, ERROR, SUCCESS, WARNING }
