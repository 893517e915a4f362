/*
 * A lite message with two list fields, a bit field and a status. Its single default instance is
 * created and registered when the class loads. dynamicMethod answers framework requests by numeric
 * id, returning a flag byte, message info, a new instance, a builder or the shared default.
 */
package a_plugin;

public final class DeviceSettingsMessage extends LiteMessage {
    private static final DeviceSettingsMessage DEFAULT_INSTANCE;
    private ProtoList firstField_;
    private ProtoList secondField_;
    private int bitField0_;
    private int status_;

    static {
        DeviceSettingsMessage genericMessage = new DeviceSettingsMessage();
        DEFAULT_INSTANCE = genericMessage;
        LiteMessage.registerDefault(DeviceSettingsMessage.class, genericMessage);
    }

    // Method ids are 1-based.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Subtracting 1 maps id 1 to case 0. Id 2 and ids 7 and up reach default, where throw null
        // raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoVerifiers.DEFAULT});
            case 3:
                return new DeviceSettingsMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
