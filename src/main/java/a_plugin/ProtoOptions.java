/*
 * A message class with two string fields and a bit field that registers one shared default
 * instance when the class loads.
 */
package a_plugin;

public final class ProtoOptions extends GeneratedMessage2 {
    private static final ProtoOptions DEFAULT_INSTANCE;
    private int bitField;
    private String value = "";
    private String label = "";

    static {
        ProtoOptions protoComposition = new ProtoOptions();
        DEFAULT_INSTANCE = protoComposition;
        GeneratedMessage2.registerDefaultInstance(ProtoOptions.class, protoComposition);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifted by one: i = 1 returns 1 as a byte, 3 the message info, 4 a fresh instance, 5 a
        // builder and 6 the default instance; 2 and any other value throw a NullPointerException.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index == 3) {
            return new ProtoOptions();
        }
        if (index == 4) {
            return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }
}
