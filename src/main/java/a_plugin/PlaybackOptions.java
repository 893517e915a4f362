/*
 * Immutable set of playback flags and per-key data read from a PlaybackOptionsBuilder. DEFAULT is
 * built from a fresh builder, and toBuilder returns a builder seeded from this instance. Equality
 * covers the superclass state, the seven flags, the keys of enabledKeys and every map in
 * extraData. The hash covers only the superclass and the flags.
 */
package a_plugin;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;

public final class PlaybackOptions extends OptionsBase {
    public static final PlaybackOptions DEFAULT;
    public final boolean enableCache;
    public final boolean enableLogging;
    public final boolean enableRetry;
    public final boolean enableCompression;
    public final boolean enableMetrics;
    public final boolean enableTracing;
    public final boolean enableSync;
    public final SparseArray extraData;
    public final SparseBooleanArray enabledKeys;

    static {
        PlaybackOptionsBuilder builder = new PlaybackOptionsBuilder();
        DEFAULT = new PlaybackOptions(builder);
        BuilderKt.collectKeys(1000, 1001, 1002, 1003, 1004);
        BuilderKt.collectKeys(1005, 1006, 1007, 1008, 1009);
        BuilderKt.collectKeys(1010, 1011, 1012, 1013, 1014);
        SingleKeySet.of(1015);
        SingleKeySet.of(1016);
        SingleKeySet.of(1017);
        SingleKeySet.of(1018);
    }

    public PlaybackOptions(PlaybackOptionsBuilder builder) {
        super(builder);
        this.enableCache = builder.enableCache;
        this.enableLogging = builder.enableLogging;
        this.enableRetry = builder.enableRetry;
        this.enableCompression = builder.enableCompression;
        this.enableMetrics = builder.enableMetrics;
        this.enableTracing = builder.enableTracing;
        this.enableSync = builder.enableSync;
        this.extraData = builder.extraData;
        this.enabledKeys = builder.enabledKeys;
    }

    @Override
    public final OptionsBuilderBase toBuilder() {
        return new PlaybackOptionsBuilder(this);
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object != null) {
            Class objectClass = object.getClass();
            // The classes must match exactly, so an instance of any other class is never equal.
            if(PlaybackOptions.class == objectClass) {
                PlaybackOptions other = (PlaybackOptions)object;
                if(super.equals(other)) {
                    // The flags are compared one at a time, and the method returns false at the
                    // first mismatch.
                    if((this.enableCache ? 1 : 0) != (other.enableCache ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableLogging ? 1 : 0) != (other.enableLogging ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableRetry ? 1 : 0) != (other.enableRetry ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableCompression ? 1 : 0) != (other.enableCompression ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableMetrics ? 1 : 0) != (other.enableMetrics ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableTracing ? 1 : 0) != (other.enableTracing ? 1 : 0)) {
                        return false;
                    }
                    if((this.enableSync ? 1 : 0) != (other.enableSync ? 1 : 0)) {
                        return false;
                    }
                    SparseBooleanArray otherKeys = other.enabledKeys;
                    SparseBooleanArray keys = this.enabledKeys;
                    int keyCount = keys.size();
                    // With equal sizes, finding each of this array's keys in the other means both
                    // hold the same key set. The stored booleans are never read, so {5: true} and
                    // {5: false} compare equal.
                    if(otherKeys.size() == keyCount) {
                        for(int i = 0; i < keyCount; ++i) {
                            if(otherKeys.indexOfKey(keys.keyAt(i)) < 0) {
                                return false;
                            }
                        }
                        SparseArray otherData = other.extraData;
                        SparseArray data = this.extraData;
                        int dataCount = data.size();
                        if(otherData.size() != dataCount) {
                            return false;
                        }
                        for(int i = 0; i < dataCount; ++i) {
                            // Each key's value must be a Map in both arrays, and the maps are
                            // matched entry by entry regardless of iteration order.
                            int otherIndex = otherData.indexOfKey(data.keyAt(i));
                            if(otherIndex < 0) {
                                return false;
                            }
                            Map map = (Map)data.valueAt(i);
                            Map otherMap = (Map)otherData.valueAt(otherIndex);
                            int mapSize = map.size();
                            if(otherMap.size() != mapSize) {
                                return false;
                            }
                            for(Object entryObject: map.entrySet()) {
                                Map.Entry entry = (Map.Entry)entryObject;
                                OverrideKey key = (OverrideKey)entry.getKey();
                                // containsKey is checked separately, so a null value matches only
                                // a key that is present in the other map with null. Keys are cast
                                // to OverrideKey, and any other key type throws
                                // ClassCastException.
                                if(!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1. The multipliers are powers of 31: 961 is 31 squared and 28629151
        // is 31 to the fifth. Leaving out extraData and enabledKeys still keeps equal instances
        // hashing alike, because equal instances share the superclass state and the flags.
        return ((((((((super.hashCode() + 31) * 31 + (this.enableCache ? 1 : 0)) * 961 + (this.enableLogging ? 1 : 0)) * 961 + (this.enableRetry ? 1 : 0)) * 28629151 + (this.enableCompression ? 1 : 0)) * 31 + (this.enableMetrics ? 1 : 0)) * 31 + (this.enableTracing ? 1 : 0)) * 961 + (this.enableSync ? 1 : 0)) * 31;
    }
}
