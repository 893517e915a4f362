/*
 * A message type that tracks field presence with bits in bitField0: 1 for timestamp, 2 for name, 4
 * for label, 8 for duration, 16 for ratio and 32 for doubleValue. The static block registers the
 * shared default instance with GeneratedMessage2. newBuilder asks that instance for a builder, and
 * handleMethod answers the base class's numbered requests.
 */
package a_plugin;

public final class MeasurementRecord extends GeneratedMessage2 {

    private static final MeasurementRecord DEFAULT_INSTANCE = new MeasurementRecord();
    private long duration;
    private long timestamp;
    private double doubleValue;
    private float ratio;
    private int bitField0;
    private String name = "";
    private String label = "";

    static {
        GeneratedMessage2.registerDefault(MeasurementRecord.class, DEFAULT_INSTANCE);
    }

    public static WrappedScopeHolder newBuilder() {
        return (WrappedScopeHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        bitField0 |= 1;
        this.timestamp = timestamp;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        // getClass throws NullPointerException on null before any bit or field changes. setLabel
        // behaves the same way.
        name.getClass();
        bitField0 |= 2;
        this.name = name;
    }

    public final boolean hasLabel() {
        return (bitField0 & 4) != 0;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        label.getClass();
        bitField0 |= 4;
        this.label = label;
    }

    public final void clearLabel() {
        // -5 equals ~4, so only the label bit is cleared. For example, bits 13 (timestamp, label
        // and duration) become 9. clearDuration uses -9 and clearDoubleValue uses -33 in the same
        // way.
        bitField0 &= -5;
        this.label = DEFAULT_INSTANCE.label;
    }

    public final boolean hasDuration() {
        return (bitField0 & 8) != 0;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        bitField0 |= 8;
        this.duration = duration;
    }

    public final void clearDuration() {
        bitField0 &= -9;
        this.duration = 0L;
    }

    public final boolean hasRatio() {
        return (bitField0 & 16) != 0;
    }

    public final float getRatio() {
        return ratio;
    }

    public final boolean hasDoubleValue() {
        return (bitField0 & 32) != 0;
    }

    public final double getDoubleValue() {
        return doubleValue;
    }

    public final void setDoubleValue(double doubleValue) {
        bitField0 |= 32;
        this.doubleValue = doubleValue;
    }

    public final void clearDoubleValue() {
        bitField0 &= -33;
        this.doubleValue = 0.0;
    }

    // Dispatches the message-level operations requested by the base class.
    @Override
    public final Object handleMethod(int method) {
        // Request codes are shifted to start at zero. Code 1 returns byte 1, 3 returns the schema
        // info built on the default instance, 4 a new empty record, 5 a builder over the default
        // instance, and 6 the default instance itself.
        int idx = method - 1;

        switch (idx) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] flags = new Object[]{"", "", "", "", "", "", ""};
                MeasurementRecord instance = DEFAULT_INSTANCE;
                return new SchemaInfo(instance, "", flags);
            }

            case 3:
                return new MeasurementRecord();

            case 4:
                return new WrappedScopeHolder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
