/*
 * A runnable that sets a boolean flag on the player reached through the source's handler, and
 * posts an event with code 23 only when the value changes.
 */
package a_plugin;

public final class PlayWhenReadyUpdater implements Runnable {
    public final PlayerEventSource source;
    public final boolean flag;

    public PlayWhenReadyUpdater(PlayerEventSource source, boolean flag) {
        this.source = source;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.media3.exoplayer.b player = ((PlayerEventHandler) this.source.handler).player;
        boolean z = player.H0;
        boolean z2 = this.flag;
        // Returning early for an unchanged value avoids sending a duplicate event.
        if (z != z2) {
            player.H0 = z2;
            player.R.e(23, new PlayerFlagEvent(z2, 1));
        }
    }
}
