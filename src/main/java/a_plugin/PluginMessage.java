/*
 * A generated-style message holding a mode, a flag, a scale, repeated items and two strings, with
 * one registered default instance and presence bits for the optional fields. Generic message
 * operations reach it through dispatchMethod. getModeCode turns the stored mode into a code from 1
 * to 5.
 */
package a_plugin;

import java.util.List;

public final class PluginMessage extends GeneratedMessage2 {
    private static final PluginMessage DEFAULT_INSTANCE;
    private int presenceBits;
    private int modeValue;
    private boolean enabled;
    private double scale;
    private RepeatedFieldList items;
    private String title;
    private String summary;

    static {
        DEFAULT_INSTANCE = new PluginMessage();
        GeneratedMessage2.registerDefaultInstance(PluginMessage.class, DEFAULT_INSTANCE);
    }

    {
        // These start values mean getItems, getTitle and getSummary return non-null values on a
        // fresh instance before any field is set.
        items = RepeatedFieldArrayList.EMPTY_LIST;
        title = "";
        summary = "";
    }

    // Dispatches the generated-message operations by their one-based method index
    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                // Index 1 answers the byte 1, index 3 the field layout, 4 a new instance, 5 a
                // builder around the default instance, and 6 the default instance itself.
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ModeVerifier.INSTANCE, "", PluginMessage.class, "", "", "", ""};
                PluginMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objects);
            }
            case 3:
                return new PluginMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasTitle() {
        // Presence is tracked apart from the value (bit 4 for title, 8 for summary, 16 for scale),
        // so hasTitle can be false while getTitle still returns a string.
        return (this.presenceBits & 4) != 0;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final boolean hasSummary() {
        return (this.presenceBits & 8) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasScale() {
        return (this.presenceBits & 16) != 0;
    }

    public final double getScale() {
        return this.scale;
    }

    public final int getModeCode() {
        int i = this.modeValue;
        // Stored values 0 to 4 map to 1 to 5, and any other value gives 0, which the next step
        // replaces with 1. Example: 3 gives 4, and 9 gives 1.
        i = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? 0 : 5 : 4 : 3 : 2 : 1;
        if (i == 0) {
            i = 1;
        }
        return i;
    }
}
