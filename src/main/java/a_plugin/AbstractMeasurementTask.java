/*
 * Base for tasks built on a measurement service object: it passes that service's P value to
 * PlaybackBase and keeps the service for subclasses.
 */
package a_plugin;

public abstract class AbstractMeasurementTask extends PlaybackBase {
    public final com.google.android.gms.measurement.internal.b measurementService;

    public AbstractMeasurementTask(com.google.android.gms.measurement.internal.b measurementService) {
        super(measurementService.P);
        this.measurementService = measurementService;
    }
}
