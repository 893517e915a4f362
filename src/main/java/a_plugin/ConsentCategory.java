/*
 * Groups consent types: STORAGE holds two, and DMA holds one.
 */
package a_plugin;

public enum ConsentCategory {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    public final ConsentType[] consentTypes;

    ConsentCategory(ConsentType... types) {
        this.consentTypes = types;
    }
}
