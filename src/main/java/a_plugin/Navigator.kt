package a_plugin

/** What a screen navigates with: a destination opened with its arguments, back one step, or the screen closed. */
interface Navigator {
    fun navigate(destination: String, arguments: HashMap<String, Any?>)

    fun pop()

    fun close()
}
