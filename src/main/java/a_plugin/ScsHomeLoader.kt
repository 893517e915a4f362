/*
 * Assembles the home-document Single at construction and hands it out wrapped with an error
 * handler bound to this loader. Loading first asks the environment repository whether an
 * alternative home URL exists and flat-maps that answer, then flat-maps the result into the home
 * load.
 */
package a_plugin

import com.garrorio.datacomponents.android.network.home.ScsDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

/**
 * Loads the home document, first checking whether an alternative home document URL exists.
 */
public class ScsHomeLoader(
    public val rootHomeRepository: CommunityProfileSource2,
    public val scsApi: (Any?) -> Any?,
    public val identifier: String = "",
) {

    public var home = loadHome()

    @Synchronized
    public fun observeHome() = SingleDoOnError(home, LoaderErrorHandler(this, 11))

    public fun loadHome() = run {
        // rootHomeRepository must be an EnvironmentApiClient, otherwise construction throws
        // ClassCastException.
        val repositoryImpl = rootHomeRepository as EnvironmentApiClient
        // The lock covers building the chain only; RxJava runs the chain later, on subscription.
        val alternativeHome = synchronized(repositoryImpl) {
            val hasAlternativeHome = repositoryImpl.environmentRepository.hasAlternativeHomeDocumentUrl()
            val mapper = RepositoryLambda(repositoryImpl, 2)
            SingleFlatMap(hasAlternativeHome, mapper)
        }
        val homeMapper = LoaderFunction(this, 16)
        SingleFlatMap(alternativeHome, homeMapper)
    }
}
