/*
 * A stateless ActivitiesStatus singleton that supplies one fixed button text resource.
 */
package a_plugin;

import com.garrorio.evromex.R;

public final class NotificationsNotEnabledState implements ActivitiesStatus {
    public static final NotificationsNotEnabledState INSTANCE = new NotificationsNotEnabledState();

    @Override
    public final int getButtonTextRes() {
        return R.string.tmde_mobile_activitiesstatus_button_enableinsettings;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends on type alone, which keeps it consistent with the fixed hashCode below.
        return obj instanceof NotificationsNotEnabledState;
    }

    public final int hashCode() {
        return -767116167;
    }

    public final String toString() {
        return "NotificationsNotEnabled";
    }
}
