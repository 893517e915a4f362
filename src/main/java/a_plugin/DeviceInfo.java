/*
 * Message type for device, screen and session details. Each static setter writes one field and ORs
 * that field's own bit into bitField0, which records which fields have been set. Instances are
 * created through newBuilder, which starts from the shared default instance registered at class
 * initialization. dispatchMethod answers the LiteMessage runtime's numbered requests.
 */
package a_plugin;

import android.os.Build;

public final class DeviceInfo extends LiteMessage {
    private static final DeviceInfo DEFAULT_INSTANCE;
    /**
     * Presence bits: sessionId 1, legacySessionId 2, appId 4, density 8, timestamp 16, duration
     * 32, enabled 64, screenWidth 128, screenHeight 256, buildTime 512, brand 1024, model 2048,
     * manufacturer 4096, fingerprint 8192, sdkVersion 16384.
     */
    private int bitField0;
    private int density_;
    private long timestampMillis_;
    private long durationMillis_;
    private boolean enabled_;
    private int screenWidth_;
    private int screenHeight_;
    private long buildTime_;
    private int sdkVersion_;
    private String sessionId_ = "";
    private String legacySessionId_ = "";
    private String appId_ = "";
    private String brand_ = "";
    private String model_ = "";
    private String manufacturer_ = "";
    private String fingerprint_ = "";

    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        DEFAULT_INSTANCE = deviceInfo;
        LiteMessage.registerDefaultInstance(DeviceInfo.class, deviceInfo);
    }

    public static void setLegacySessionId(DeviceInfo deviceInfo, String str) {
        deviceInfo.bitField0 |= 2;
        deviceInfo.legacySessionId_ = str;
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setScreenWidth(DeviceInfo deviceInfo, int i) {
        deviceInfo.bitField0 |= 128;
        deviceInfo.screenWidth_ = i;
    }

    public static void setScreenHeight(DeviceInfo deviceInfo, int i) {
        deviceInfo.bitField0 |= 256;
        deviceInfo.screenHeight_ = i;
    }

    public static void setDensity(DeviceInfo deviceInfo, int i) {
        deviceInfo.bitField0 |= 8;
        deviceInfo.density_ = i;
    }

    public static void setTimestampMillis(DeviceInfo deviceInfo, long j) {
        deviceInfo.bitField0 |= 16;
        deviceInfo.timestampMillis_ = j;
    }

    public static void setDurationMillis(DeviceInfo deviceInfo, long j) {
        deviceInfo.bitField0 |= 32;
        deviceInfo.durationMillis_ = j;
    }

    /**
     * Stores the fixed constant below rather than a caller-supplied value, and marks bit 512.
     */
    public static void setBuildTime(DeviceInfo deviceInfo) {
        deviceInfo.bitField0 |= 512;
        deviceInfo.buildTime_ = 828052417L;
    }

    public static void setAppId(DeviceInfo deviceInfo, String str) {
        // getClass throws NullPointerException on a null string, so a null appId is rejected
        // before the presence bit or the field changes.
        str.getClass();
        deviceInfo.bitField0 |= 4;
        deviceInfo.appId_ = str;
    }

    public static void setBrand(DeviceInfo deviceInfo) {
        // The brand comes from the platform's Build.BRAND; the same null check and bit-then-field
        // order is used for model, manufacturer and fingerprint.
        String str = Build.BRAND;
        str.getClass();
        deviceInfo.bitField0 |= 1024;
        deviceInfo.brand_ = str;
    }

    public static void setFingerprint(DeviceInfo deviceInfo) {
        String str = Build.FINGERPRINT;
        str.getClass();
        deviceInfo.bitField0 |= 8192;
        deviceInfo.fingerprint_ = str;
    }

    public static void setManufacturer(DeviceInfo deviceInfo) {
        String str = Build.MANUFACTURER;
        str.getClass();
        deviceInfo.bitField0 |= 4096;
        deviceInfo.manufacturer_ = str;
    }

    public static void setModel(DeviceInfo deviceInfo) {
        String str = Build.MODEL;
        str.getClass();
        deviceInfo.bitField0 |= 2048;
        deviceInfo.model_ = str;
    }

    public static void setSdkVersion(DeviceInfo deviceInfo, int i) {
        deviceInfo.bitField0 |= 16384;
        deviceInfo.sdkVersion_ = i;
    }

    /**
     * Setting false still sets bit 64, so the field counts as set even though it holds the default
     * boolean.
     */
    public static void setDisabled(DeviceInfo deviceInfo) {
        deviceInfo.bitField0 |= 64;
        deviceInfo.enabled_ = false;
    }

    /**
     * Bit 1 is set as well, so sessionId is marked present after this call.
     */
    public static void setEmptySessionId(DeviceInfo deviceInfo) {
        deviceInfo.bitField0 |= 1;
        deviceInfo.sessionId_ = "";
    }

    @Override // a_plugin.LiteMessage
    public final Object dispatchMethod(int i) {
        // The request code is shifted down by one: 1 returns byte 1, 3 returns the schema info, 4
        // a new instance, 5 a builder over the default and 6 the default itself. Code 2 and any
        // other value reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                DeviceInfo defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 3:
                return new DeviceInfo();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
