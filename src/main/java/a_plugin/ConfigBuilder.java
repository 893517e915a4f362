/*
 * Describes configuration for a content Uri and creates typed flags bound to it. Builders are
 * immutable: each with-method returns a new builder instead of changing this one. Each
 * create-method passes the builder, the flag name, the default and a type code (0 long, 1 boolean,
 * 3 string) to ConfigFlag.
 */
package a_plugin;

import android.net.Uri;

public final class ConfigBuilder {
    public final Uri uri;
    public final String prefix;
    public final boolean skipGServices;
    public final boolean flagsEnabled;

    public ConfigBuilder(Uri uri) {
        this(uri, false, false);
    }

    /**
     * z becomes skipGServices and z2 becomes flagsEnabled; the prefix always starts empty.
     */
    public ConfigBuilder(Uri uri, boolean z, boolean z2) {
        this.uri = uri;
        this.prefix = "";
        this.skipGServices = z;
        this.flagsEnabled = z2;
    }

    public final ConfigBuilder withGServicesSkipped() {
        if (this.prefix.isEmpty()) {
            return new ConfigBuilder(this.uri, true, this.flagsEnabled);
        }
        throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
    }

    /**
     * Returns a new builder with flagsEnabled set to true, keeping uri and skipGServices.
     */
    public final ConfigBuilder withFlagsSkipped() {
        return new ConfigBuilder(this.uri, this.skipGServices, true);
    }

    public final ConfigFlag createLongFlag(long j, String str) {
        Long defaultValue = j;
        Object obj = ConfigFlag.lock;
        return new ConfigFlag(this, str, defaultValue, 0);
    }

    public final ConfigFlag createBooleanFlag(String str, boolean z) {
        Boolean defaultValue = z;
        Object obj = ConfigFlag.lock;
        return new ConfigFlag(this, str, defaultValue, 1);
    }

    public final ConfigFlag createStringFlag(String str, String str2) {
        Object obj = ConfigFlag.lock;
        return new ConfigFlag(this, str, str2, 3);
    }
}
