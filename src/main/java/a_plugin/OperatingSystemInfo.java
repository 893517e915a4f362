/*
 * Immutable value describing the operating system in a crash report environment: a platform code,
 * a version, a build version and a jailbreak flag. Equality accepts any OperatingSystem
 * implementation by comparing through its getters. The hash mixes all four fields, so equal values
 * hash alike.
 */
package a_plugin;

public final class OperatingSystemInfo extends CrashReport.Environment.OperatingSystem {
    public final String buildVersion;
    public final boolean jailbroken;
    public final int platform;
    public final String version;

    public OperatingSystemInfo(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public final int getPlatform() {
        return this.platform;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean isJailbroken() {
        return this.jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // The other object is read only through its getters, so it may be any OperatingSystem
            // implementation. This object's version and build version must be non-null, or equals
            // and hashCode throw NullPointerException.
            if (obj instanceof CrashReport.Environment.OperatingSystem) {
                CrashReport.Environment.OperatingSystem other = (CrashReport.Environment.OperatingSystem) obj;
                if (this.platform != other.getPlatform() || !this.version.equals(other.getVersion()) || !this.buildVersion.equals(other.getBuildVersion()) || this.jailbroken != other.isJailbroken()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into an accumulator that is multiplied by 1000003 between fields.
        // The boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OperatingSystem{platform=");
        sb.append(this.platform);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildVersion=");
        sb.append(this.buildVersion);
        sb.append(", jailbroken=");
        return BuilderKt.appendAndClose(sb, this.jailbroken, "}");
    }
}
