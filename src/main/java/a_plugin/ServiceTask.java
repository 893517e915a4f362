/*
 * A Runnable that performs one of two actions on the service, chosen by mode. Mode 0 checks the
 * measurement manager's thread and readiness, takes a snapshot, and posts a QueuedTask with code 9
 * and the callback. Every other mode makes sure the uploader is initialized, then sends the
 * callback a result along with the upload-disabled flag.
 */
package a_plugin;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final int mode;
    public final ResultCallback callback;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService service, ResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                MeasurementManager measurementManager = service.f.getMeasurementManager();
                ResultCallback listener = callback;

                measurementManager.verifyThread();
                measurementManager.verifyReady();

                ContextSnapshot evaluator = measurementManager.snapshot(false);
                measurementManager.post(new QueuedTask(measurementManager, evaluator, listener, 9));
                return;

            default:
                AppMeasurementDynamiteService outer = service;

                ResultUploader uploader = outer.f.uploader;
                ProtoHolder.ensureInitialized(uploader);

                ProtoHolder holder = outer.f;
                // A null Boolean counts as not disabled.
                boolean isUploadDisabled = holder.uploadDisabled != null && holder.uploadDisabled;

                ResultCallback callbackRef = callback;
                uploader.sendResult(callbackRef, isUploadDisabled);
                return;
        }
    }
}
