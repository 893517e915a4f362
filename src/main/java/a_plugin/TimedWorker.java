/*
 * Field base that stores a millisecond count and builds a LinkedDuration over the field type's
 * duration type, returned by getWorker. The field type must be a StandardFieldType or the cast
 * throws.
 */
package a_plugin;

public abstract class TimedWorker extends BaseField {
    public final long timeoutMillis;
    public final LinkedDuration worker;

    public TimedWorker(FieldType fieldType, long timeoutMillis) {
        super(fieldType);
        this.timeoutMillis = timeoutMillis;
        this.worker = new LinkedDuration(this, ((StandardFieldType) fieldType).durationType);
    }

    @Override
    public final DurationFieldBase getWorker() {
        return this.worker;
    }
}
