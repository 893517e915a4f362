/*
 * Koin definition factory that builds a DateRangeContext, exposed as a CloseableViewModel, from
 * seven dependencies resolved in the calling scope; the definition parameters are ignored.
 */
package com.evromex.android.myweek.presentation

import a_plugin.CalendarWeekMapper
import a_plugin.CloseableViewModel
import a_plugin.DateRangeContext
import org.koin.core.scope.Scope
import a_plugin.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import a_plugin.MyWeekFlow
import a_plugin.MyWeekSyncUseCase
import a_plugin.ObserveProfilePictureUrlUseCase
import a_plugin.PayloadMarker2
import a_plugin.PlanningTimelineMapper

class DateRangeContextFactory : Function2<Scope, ParametersHolder, CloseableViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CloseableViewModel {
        // Order must match the DateRangeContext constructor; an unresolvable dependency makes get
        // throw and no context is built.
        return DateRangeContext(scope.get<DispatcherProvider>(), scope.get<ObserveProfilePictureUrlUseCase>(), scope.get<PayloadMarker2>(), scope.get<MyWeekFlow>(), scope.get<MyWeekSyncUseCase>(), scope.get<CalendarWeekMapper>(), scope.get<PlanningTimelineMapper>())
    }
}
