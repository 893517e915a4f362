/*
 * Queues one of three measurement calls on an AnalyticsLogger's MeasurementApi. The constructor
 * chosen fixes kind from the payload type: Bundle is 0, PropertyCallback is 1 and
 * ScreenActivityInfo is 2. execute later casts payload back to that type and forwards name and
 * origin with it. Every constructor passes true to the MeasurementTask superclass and keeps the
 * logger, so execute reads measurementApi when it runs. cancel acts only for kind 1.
 */
package a_plugin;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends MeasurementTask {
    /**
     * Selects the branch in execute and cancel; payload's runtime type must match it or the casts
     * there throw ClassCastException.
     */
    public final int kind;
    public final Object payload;
    public final String name;
    public final String origin;
    public final AnalyticsLogger measurementService;

    public AnalyticsTask(AnalyticsLogger measurementService, ScreenActivityInfo activityInfo, String str, String str2) {
        super(measurementService, true);
        this.kind = 2;
        this.payload = activityInfo;
        this.name = str;
        this.origin = str2;
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    public AnalyticsTask(AnalyticsLogger measurementService, String str, String str2, PropertyCallback callback) {
        super(measurementService, true);
        this.kind = 1;
        this.name = str;
        this.origin = str2;
        this.payload = callback;
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    public AnalyticsTask(AnalyticsLogger measurementService, String str, String str2, Bundle bundle) {
        super(measurementService, true);
        this.kind = 0;
        this.name = str;
        this.origin = str2;
        this.payload = bundle;
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    @Override
    public final void execute() {
        // measurementApi is read when the task runs rather than at construction, and each branch
        // passes it to PluginHelpers.checkNotNull before the call.
        switch (this.kind) {
            case 0:
                MeasurementApi api = this.measurementService.measurementApi;
                PluginHelpers.checkNotNull(api);
                api.clearConditionalUserProperty(this.name, this.origin, (Bundle) this.payload);
                break;
            case 1:
                MeasurementApi api2 = this.measurementService.measurementApi;
                PluginHelpers.checkNotNull(api2);
                api2.getConditionalUserProperties(this.name, this.origin, (PropertyCallback) this.payload);
                break;
            // Kind 2 lands here; the screen call also passes the inherited timestamp.
            default:
                MeasurementApi api3 = this.measurementService.measurementApi;
                PluginHelpers.checkNotNull(api3);
                api3.setCurrentScreenByScionActivityInfo((ScreenActivityInfo) this.payload, this.name, this.origin, timestamp);
                break;
        }
    }

    @Override
    public void cancel() {
        switch (this.kind) {
            // Only kind 1 carries a callback, so cancelling it answers that callback with null;
            // kinds 0 and 2 do nothing on cancel.
            case 1:
                ((PropertyCallback) this.payload).onResult(null);
                break;
        }
    }
}
