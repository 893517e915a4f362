/*
 * Stand-in for the account service's sign-in (an outside service that cannot run here): a code
 * grant is a new state value on the sign-in page of the app's environment setting (the stand-in
 * server when StartApp runs with -Dstart.server=standin).
 */
package standin

import a_plugin.AccountRepository
import a_plugin.EnvironmentStateStore
import io.reactivex.rxjava3.core.Single
import java.util.UUID

class StandInSignIn(private val environment: EnvironmentStateStore) : AccountRepository {

    override fun getCodeGrant(): Single<String> = Single.fromCallable {
        "${environment.state.value.baseUrl}/login?state=${UUID.randomUUID()}"
    }
}
