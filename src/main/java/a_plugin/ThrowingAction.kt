package a_plugin

sealed class ThrowingAction {

    abstract fun run()

    class Throwing(
        val task: Snapshot,
    ) : ThrowingAction() {

        override fun run() {
            // Released first, since nothing after the throw in run executes.
            task.release()
            // Always ends by throwing, handing the task on with the exception.
            throw AbortException(task)
        }
    }
}
