/*
 * An RxJava Function that turns a Pair of two booleans into a deferred permission pipeline, chosen
 * by the trigger mode. Each of the three modes reads the "featureToggleNewPermissionsMarkets"
 * toggle and combines it with other Singles. The combined result is then wrapped in a
 * ForwardingListener with a mode-specific mapper. Any other mode throws
 * NoWhenBranchMatchedException.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PermissionsModeFlow(
    val mode: CreateLocalNotificationsUseCase.Trigger,
    val permissionsRepository: CreateLocalNotificationsUseCase
) : Function {
    override fun apply(p1: Any?): Any? {
        val handler = DispatchFunctions.containsRjMapper
        // p1 must be a Pair whose parts are both Booleans, or the casts throw. Only the
        // RegularCheck branch actually uses the two values.
        val results = p1 as Pair<*, *>
        val loadUseCase = permissionsRepository.loadOwnedThermomixVersionsUseCase
        val rolloutUseCase = permissionsRepository.isFeatureToggleNewPermissionsEnabledUseCase
        val shouldRequest = results.first as Boolean
        val shouldForce = results.second as Boolean
        // Modes are compared with equality against shared instances, so a trigger matching none of
        // the three falls through to the throw.
        return if (mode == LoginDestination.instance) {
            val isEnabled = (rolloutUseCase.featureToggles as FeatureToggleRepository).isToggleEnabled("featureToggleNewPermissionsMarkets")
            permissionsRepository.getNotificationPermissionStateUseCase.permissionSource as ContextHolder
            val permissionSingle = evb(
                MultiTaskCallable(
                    permissionsRepository.getNotificationPermissionStateUseCase.permissionSource as ContextHolder,
                    19
                )
            )
            // load is called with true here but with false in the RegularCheck branch; each result
            // passes through the same handler before zipping.
            val shouldRequestSingle = loadUseCase.load(true).transformWith(handler)
            // Waits for all three sources: the toggle, the permission state and the load result.
            // The zipper then merges them before the mapper sees them.
            val openStudioSingle = Single.joinThree(isEnabled, permissionSingle, shouldRequestSingle, PermissionFlagsZipper.INSTANCE)
            ForwardingListener(openStudioSingle, PermissionPromptMapper.INSTANCE)
        } else if (mode == RegularCheck) {
            val isEnabled = (rolloutUseCase.featureToggles as FeatureToggleRepository).isToggleEnabled("featureToggleNewPermissionsMarkets")
            val shouldRequestSingle = loadUseCase.load(false).transformWith(handler)
            val openStudioSingle = Single.joinTwo(isEnabled, shouldRequestSingle, PermissionPairZipper.INSTANCE)
            // Only this mapper receives the incoming flags, together with the repository.
            ForwardingListener(openStudioSingle,
                PermissionRequestMapper(
                    shouldForce,
                    shouldRequest,
                    permissionsRepository,
                )
            )
        } else if (mode == UserRegistered) {
            val isEnabled = (rolloutUseCase.featureToggles as FeatureToggleRepository).isToggleEnabled("featureToggleNewPermissionsMarkets")
            val permissionSingle = evb(
                MultiTaskCallable(
                    permissionsRepository,
                    5,
                )
            )
            // The toggle and the permission Single are paired into two booleans for the final
            // mapper.
            val openStudioSingle = Single.joinTwo(isEnabled, permissionSingle, MappingFunction.pairBooleans)
            ForwardingListener(openStudioSingle, MultiFunction2(permissionsRepository, 0))
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
