/*
 * Generated-message class holding a boolean flag and a text label, whose framework operations all
 * go through dynamicMethod. The static block creates the shared default instance and registers it
 * with GeneratedMessage2.
 */
package a_plugin;

public final class ProtoSettings extends GeneratedMessage2 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean active_;
    private String label_;
    private FieldList unknownFields;

    public ProtoSettings() {
        // getLabel returns an empty string rather than null until label_ is changed.
        this.label_ = "";
        this.unknownFields = FieldLists.EMPTY;
    }

    public final String getLabel() {
        return this.label_;
    }

    // Dispatches on the zero-based operation code: 0 reports initialization, 2 builds the schema info,
    // 3 creates an instance, 4 creates a builder, 5 returns the default instance.
    @Override
    public final Object dynamicMethod(int methodId) {
        int initialized;
        // Shifts the code down by one, so methodId 1 reports initialization and methodId 6 returns
        // the default instance.
        int operation = methodId - 1;
        if(operation == 0) {
            initialized = 1;
        } else {
            if(operation != 2) {
                if(operation != 3) {
                    if(operation != 4) {
                        if(operation != 5) {
                            // Any other code, including operation 1, throws a
                            // NullPointerException.
                            throw null;
                        }

                        return ProtoSettings.DEFAULT_INSTANCE;
                    }

                    return new DefaultInstanceBuilder(ProtoSettings.DEFAULT_INSTANCE);
                }

                return new ProtoSettings();
            }

            Object[] fieldInfo = new Object[]{"", "", "", ProtoOptions.class, ""};
            return new MessageSchemaInfo(ProtoSettings.DEFAULT_INSTANCE, "", fieldInfo);
        }

        // Only operation 0 reaches here, yielding byte 1 for initialized.
        return (byte)initialized;
    }

    static {
        DEFAULT_INSTANCE = new ProtoSettings();
        GeneratedMessage2.registerDefault(ProtoSettings.class, ProtoSettings.DEFAULT_INSTANCE);
    }
}
