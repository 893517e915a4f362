/*
 * Delivers one stored boolean to a player listener, with kind choosing the callback: 0 reports a
 * shuffle-mode change and any other value a skip-silence change.
 */
package a_plugin;

public final class PlayerStateNotifier implements RealmCallback {
    public final boolean enabled;
    public final int kind;

    public PlayerStateNotifier(boolean enabled, int i) {
        this.kind = i;
        this.enabled = enabled;
    }

    @Override // a_plugin.RealmCallback
    public final void invoke(Object obj) {
        // The argument must be a PlayerListener; anything else fails with ClassCastException.
        PlayerListener playerListener = (PlayerListener) obj;
        int i = this.kind;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                int i2 = androidx.media3.exoplayer.b.S0;
                playerListener.onShuffleModeEnabledChanged(z);
                break;
            default:
                playerListener.onSkipSilenceEnabledChanged(z);
                break;
        }
    }
}
