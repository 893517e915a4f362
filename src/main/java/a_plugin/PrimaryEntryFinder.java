/*
 * Scans configuration buffers and keeps, as primary, the parsed form of the last buffer whose size
 * is 1.
 */
package a_plugin;

import java.util.ArrayList;

public final class PrimaryEntryFinder {

    public ParamSetConfig primary;

    public final void selectPrimary(ArrayList configs) {
        for (int i = 0; i < configs.size(); i++) {
            if (((SizedBuffer) configs.get(i)).size == 1) {
                SizedBuffer currentConfig2 = (SizedBuffer) configs.get(i);
                ParamSetConfig newPrimaryConfiguration = null;
                try {
                    newPrimaryConfiguration = new ParamSetConfig(currentConfig2);
                } catch (ParseException2 e) {
                    // a config that fails to parse leaves no primary
                }
                // Each size-1 entry overwrites primary. A later entry that fails to parse
                // therefore leaves null even if an earlier one parsed, and with no size-1 entry
                // primary keeps its old value.
                primary = newPrimaryConfiguration;
            }
        }
    }
}
