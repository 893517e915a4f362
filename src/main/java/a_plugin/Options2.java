/*
 * Mutable holder for a setting, a flags word and a strategy kind, each starting from its default;
 * the nested Builder carries the same three fields with the same defaults.
 */
package a_plugin;

public final class Options2 {
    public Setting setting = DefaultSetting.INSTANCE;
    public int flags;
    public Strategy.Kind strategyKind;

    public Options2() {
        flags = FlagSet.Defaults.initial();
        this.strategyKind = DefaultStrategyKind.INSTANCE;
    }

    public static final class Builder {
        public Setting setting = DefaultSetting.INSTANCE;
        public int flags;
        public Strategy.Kind strategyKind;

        public Builder() {
            flags = FlagSet.Defaults.initial();
            this.strategyKind = DefaultStrategyKind.INSTANCE;
        }
    }
}
