package a_plugin

import com.evromex.android.foundation.data.home.auth.AccountWebHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The kind is fixed at construction and selects which of the branches below apply runs; the input
 * type expected depends on it.
 */
class AuthFlowMapper(val owner: AuthFlowController, val kind: Int) : MapFunction<Any, Any> {

    // kind 0 and 1 open the OpenID discovery link of the home document,
    // kind 2 loads the home document and maps it with kind 1,
    // any other kind authenticates with the given auth result.

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // t = ScsHomeDto  → open links.authOpenIdDiscovery
                val homeDto = t as ScsHomeDto<*>
                // Throws ClassCastException when the home document's links are not
                // AccountWebHomeLinksDto.
                owner.router.open(FragmentIntents.forUrl(
                    (homeDto.links as AccountWebHomeLinksDto).authOpenIdDiscovery, null, 3
                ))
            }
            // Behaves exactly like kind 0.
            1 -> {
                // t = ScsHomeDto  → open links.authOpenIdDiscovery
                val homeDto = t as ScsHomeDto<*>
                owner.router.open(FragmentIntents.forUrl(
                    (homeDto.links as AccountWebHomeLinksDto).authOpenIdDiscovery, null, 3
                ))
            }
            2 -> {
                // t = Unit  → load the home document and open its discovery link
                t as Unit
                val home = owner.authRepository.getHome()
                // The loaded home document is mapped with kind 1, so its discovery link opens once
                // it arrives.
                val mapper = AuthFlowMapper(owner, 1)
                AuthRequests.withEnvironment(
                    MappedSource(home, mapper),
                    owner.environment.isProdEnvironment(),
                    EnvironmentMode.DEFAULT
                )
            }
            else -> {
                // t = auth result  → authenticate flow
                val wrapper = t as Response
                val repository = owner.accountRepository
                val netUrl = owner.urlBuilder.build(wrapper)
                (repository as ForOpenIdAuthenticator).authenticateFlow(netUrl, NoAuthOptions)
            }
        }
    }
}
