package a_plugin

import com.garrorio.datacomponents.android.network.home.ScsDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * Loads the home document, first checking whether an alternative home document URL exists.
 */
public class ScsHomeLoader(
    public val rootHomeRepository: EnvironmentRepository,
    public val scsApi: Function1<Any?, SingleValue<ScsHomeDto<ScsDto>>>,
    public val identifier: String = "",
) {

    /**
     * Built once at construction. Every observeHome call wraps this same value.
     */
    public var home = loadHome()

    @Synchronized
    public fun observeHome() = ErrorHookedSingleValue(home, LoaderErrorHandler(this, 11))

    public fun loadHome() = run {
        val repositoryImpl = rootHomeRepository as EnvironmentRepositoryImpl
        // The alternative-URL check and its mapping are set up while holding the repository's
        // lock.
        val alternativeHome = synchronized(repositoryImpl) {
            val hasAlternativeHome = repositoryImpl.dataSource.hasAlternativeHomeDocumentUrl()
            val mapper = RepositoryLambda(repositoryImpl, 2)
            ChainedSingleValue(hasAlternativeHome, mapper)
        }
        val homeMapper = LoaderFunction(this, 16)
        ChainedSingleValue(alternativeHome, homeMapper)
    }
}
