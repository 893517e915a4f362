/*
 * Message type with two enum-like fields, mode and type, stored as zero-based ints. Each setter
 * records the field in bitField0_. A static block creates one default instance and registers it.
 * dynamicMethod answers numbered requests with that instance, a builder, a new object or field
 * information.
 */
package a_plugin;

public final class SettingsMessage extends GeneratedMessage2 {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0_ = 0;
    private int modeValue_ = 0;
    private int typeValue_ = 0;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Traced by argument: 1 returns byte 1, 3 returns field information, 4 returns a new
        // message, 5 returns a new Builder and 6 returns DEFAULT_INSTANCE. Any other value reaches
        // throw null, which throws NullPointerException.
        int methodIndex = i - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Builder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            return new rye(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.MODE, "", FieldVerifiers.TYPE});
        }
        return (byte) 1;
    }

    public final int getModeNumber() {
        // A stored value from 0 to 4 maps to 1 to 5. For example, setMode(3) stores 2 and this
        // returns 3. Any other stored value gives 0, which the last line turns into 1. The same
        // result, 1, comes back before setMode is ever called.
        int i = this.modeValue_;
        int result;
        if (i != 0) {
            result = 2;
            if (i != 1) {
                if (i != 2) {
                    result = 4;
                    if (i != 3) {
                        if (i != 4) {
                            result = 0;
                        } else {
                            result = 5;
                        }
                    }
                } else {
                    result = 3;
                }
            }
        } else {
            result = 1;
        }
        return result == 0 ? 1 : result;
    }

    public final int getTypeNumber() {
        // A stored 0 gives 1, 1 gives 2 and 2 gives 3; any other value falls back to 1.
        int i = this.typeValue_;
        int result = 2;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    result = 0;
                } else {
                    result = 3;
                }
            }
            return result == 0 ? 1 : result;
        }
        result = 1;
        return result == 0 ? 1 : result;
    }

    public final void setMode(int i) {
        // Numbering starts at 1, so the value is stored minus one, and bit 1 marks mode as set.
        this.modeValue_ = i - 1;
        this.bitField0_ |= 1;
    }

    public final void setType(int i) {
        // Bit 2 marks type as set, separate from mode's bit 1.
        this.typeValue_ = i - 1;
        this.bitField0_ |= 2;
    }
}
