/*
 * Wraps the programs overview navigation graph setup as a function object. The constructor
 * captures the navigation controller, change store, deep link flag, launch source, context,
 * cooking activity repository and feature flow, and invoke hands them, with the supplied
 * NavGraphBuilder, to programsOverviewNavGraph. A caller can then pass it wherever a
 * (NavGraphBuilder) -> Unit is expected.
 */
package a_plugin

import android.content.Context
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewLaunchSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.programsOverviewNavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

internal class ProgramsOverviewFunction(
    private val navController: NavHostController,
    private val programChangedStore: ProgramChangedStore,
    private val isDeepLinkEnabled: Boolean,
    private val launchSource: ProgramsOverviewLaunchSource,
    private val context: Context,
    private val cookingActivityRepository: Activity2,
    private val accessoryDeviceAnyFeatureEnabledFlow: LiveStateFlow
): Function1<NavGraphBuilder,Unit>{
    /**
     * Each call forwards the same captured values, so calls on different builders get identical
     * arguments.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder): Unit {
        return programsOverviewNavGraph(
            navController = navController,
            programChangedStore = programChangedStore,
            isDeepLinkEnabled = isDeepLinkEnabled,
            launchSource = launchSource,
            context = context,
            cookingActivityRepository = cookingActivityRepository,
            accessoryDeviceAnyFeatureEnabledFlow = accessoryDeviceAnyFeatureEnabledFlow,
            navGraphBuilder = navGraphBuilder,
        )
    }
}
