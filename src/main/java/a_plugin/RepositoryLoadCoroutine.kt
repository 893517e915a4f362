/*
 * Suspending task that ignores its scope and returns the measurement manager's handleEmpty result.
 */
package a_plugin

class RepositoryLoadCoroutine(private val stateHolder: MeasurementSource.MeasurementSourceImpl) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        return stateHolder.measurementManager.handleEmpty()
    }

}
