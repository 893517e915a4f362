package a_plugin

/**
 * A repository that the Koin modules hand out under this one type; its users cast it to the
 * implementation they need.
 */
interface DataRepository
