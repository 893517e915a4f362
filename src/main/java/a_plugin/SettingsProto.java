/*
 * Message class with an int count, an int index and a string label that starts as "". One default
 * instance is built and registered when the class loads. dispatchMethod answers numbered requests
 * for schema info, new instances, builders and that default.
 */
package a_plugin;

public final class SettingsProto extends LiteMessage {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int count_;
    private int index_;
    private String label_ = "";

    static {
        SettingsProto defaultInstance = new SettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(SettingsProto.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Subtracting one maps the requests as follows: 1 gives the byte 1, 3 schema info, 4 a new
        // empty message, 5 a builder over the default, and 6 the default itself. 2 and any other
        // value reach throw null, which raises NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LiteMessageBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsProto();
            }
            Object[] objArr = {"", "", FieldVerifiers.DEFAULT, ""};
            SettingsProto settingsProto = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(settingsProto, "", objArr);
        }
        return (byte) 1;
    }
}
