package a_plugin

/** Whether the app runs for the first time: until the app tour stores "false" under FIRST_APP_RUN_KEY. */
class CheckFirstAppRunUseCase(val repository: AppStateRepositoryImpl) {
    fun execute(): Boolean = repository.preferences.getValue("FIRST_APP_RUN_KEY", "true").toBoolean()
}
