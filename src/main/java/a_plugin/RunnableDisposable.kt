package a_plugin

/** Something a screen releases once it leaves the composition. */
interface RunnableDisposable {
    fun dispose()
}
