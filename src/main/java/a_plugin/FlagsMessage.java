/*
 * Message holding seven boolean flags, registered with its base class vwe through a shared default
 * instance. Each setter stores its value and sets one presence bit in zzb. q dispatches the base
 * class's requests to new instances, builders or the default instance.
 */
package a_plugin;

public final class FlagsMessage extends vwe {
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
    private int zzb;
    private boolean zzd;
    private boolean zze;
    private boolean zzf;
    private boolean zzg;
    private boolean zzh;
    private boolean zzi;
    private boolean zzj;

    static {
        // Registers the class with its default instance through vwe.o at class load.
        vwe.o(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    public static FlagsMessageBuilder newBuilder() {
        return (FlagsMessageBuilder) DEFAULT_INSTANCE.j();
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setFeatureOne(boolean value) {
        // Bits run 1, 2, 4 up to 64 for features one to seven. The bit is set even when the value
        // is false, so zzb tells an explicit false from an unset field. setFeatureThree(false)
        // then setFeatureFive(true) leaves zzb at 20.
        this.zzb |= 1;
        this.zzd = value;
    }

    public final void setFeatureTwo(boolean value) {
        this.zzb |= 2;
        this.zze = value;
    }

    public final void setFeatureThree(boolean value) {
        this.zzb |= 4;
        this.zzf = value;
    }

    public final void setFeatureFour(boolean value) {
        this.zzb |= 8;
        this.zzg = value;
    }

    public final void setFeatureFive(boolean value) {
        this.zzb |= 16;
        this.zzh = value;
    }

    public final void setFeatureSix(boolean value) {
        this.zzb |= 32;
        this.zzi = value;
    }

    public final void setFeatureSeven(boolean value) {
        this.zzb |= 64;
        this.zzj = value;
    }

    @Override
    public final Object q(int i) {
        // Request codes are shifted down by one. Code 2 (case 1) and any unlisted code fall to
        // default, where throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", ""};
                FlagsMessage flagsMessage = DEFAULT_INSTANCE;
                return new rye(flagsMessage, "", objects);
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean getFeatureOne() {
        // Getters ignore zzb, so an unset flag reads false.
        return this.zzd;
    }

    public final boolean getFeatureTwo() {
        return this.zze;
    }

    public final boolean getFeatureThree() {
        return this.zzf;
    }

    public final boolean getFeatureFour() {
        return this.zzg;
    }

    public final boolean getFeatureFive() {
        return this.zzh;
    }

    public final boolean getFeatureSix() {
        return this.zzi;
    }

    public final boolean getFeatureSeven() {
        return this.zzj;
    }
}
