/*
 * A no-argument callback whose behavior is picked by kind. A nonzero kind logs the chosen
 * week-calendar selection and returns Unit. Kind 0 passes the enabled flag to
 * DashboardNavhostKt.returnBoolean and returns whatever that gives back.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation.DashboardNavhostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarSelectionAction implements Function0 {
    public final int kind;
    public final boolean enabled;

    public CalendarSelectionAction(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        if (kind != 0) {
            int version = HomePresenter.VERSION;
            AppLogger.AppLogger.log("Set my week calendar selection to " + enabled + " successful ");
            return Unit.INSTANCE;
        } else {
            return DashboardNavhostKt.returnBoolean(enabled);
        }
    }
}
