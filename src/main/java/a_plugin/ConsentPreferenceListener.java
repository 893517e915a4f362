/*
 * Watches shared-preference changes for consent keys and schedules the service's consent refresher
 * with a delay of 500 after a relevant change. Which keys count depends on a config setting that
 * is read again on every change.
 */
package a_plugin;

import android.content.SharedPreferences;

import java.util.Objects;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MeasurementService service;

    public ConsentPreferenceListener(MeasurementService service) {
        this.service = service;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        MeasurementService service = this.service;
        MeasurementRuntime runtime = (MeasurementRuntime) service.runtime;
        MeasurementConfig config = runtime.config;
        MeasurementLogger logger = runtime.logger;
        // With the extended-keys setting on, any of three keys triggers a refresh; with it off,
        // only IABTCF_TCString does.
        if (config.isEnabled(null, SettingKeys.EXTENDED_TCF_KEYS)) {
            if (Objects.equals(str, "IABTCF_TCString") || Objects.equals(str, "IABTCF_gdprApplies") || Objects.equals(str, "IABTCF_EnableAdvertiserConsentMode")) {
                // The logger is checked before use on both paths, and consentRefresher must be
                // non-null whenever a refresh is due.
                MeasurementRuntime.checkInitialized(logger);
                logger.verbose.log("IABTCF_TCString change picked up in listener.");
                DelayedTask task = service.consentRefresher;
                PluginHelpers.checkNotNull(task);
                task.schedule(500L);
            }
        } else if (Objects.equals(str, "IABTCF_TCString")) {
            MeasurementRuntime.checkInitialized(logger);
            logger.verbose.log("IABTCF_TCString change picked up in listener.");
            DelayedTask task2 = service.consentRefresher;
            PluginHelpers.checkNotNull(task2);
            task2.schedule(500L);
        }
    }
}
