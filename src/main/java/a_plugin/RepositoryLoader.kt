package a_plugin

class RepositoryLoader(@JvmField val repository: Repository) {

    fun load(): CallableSource {
        // The cast throws ClassCastException unless repository is a RepositoryImpl.
        val repository = this.repository as RepositoryImpl
        val task = RepositoryTask(repository, 0)
        return CallableSource(task)
    }
}
