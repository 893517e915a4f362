package a_plugin

/** The environment the app's requests go to: [getHost] is the host of its server. */
fun interface EnvironmentService {
    fun getHost(): String
}
