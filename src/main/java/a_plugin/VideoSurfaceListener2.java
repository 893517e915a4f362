/*
 * Passes surface lifecycle events from a SurfaceHolder or a TextureView on to the player. Surfaces
 * go to player.a0 and sizes go to player.R, with 0×0 sent when a surface is destroyed. For
 * SurfaceHolder, surfaces are handed over only while the player's C0 flag is set.
 */
package a_plugin;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceListener2 implements VideoListener, AudioListener, ItemProvider, MetadataListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener, AudioFocusListener, VolumeListener {
    public final androidx.media3.exoplayer.b player;

    public VideoSurfaceListener2(androidx.media3.exoplayer.b player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The texture is wrapped in a new Surface, passed to a0 and stored in z0, and then the
        // size is reported.
        Surface surface = new Surface(surfaceTexture);
        player.a0(surface);
        this.player.z0 = surface;
        this.player.R(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        player.a0((Surface) null);
        this.player.R(0, 0);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.player.R(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.player.R(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder's surface goes to a0 only while C0 is set.
        if (this.player.C0) {
            player.a0(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the surface depends on C0, but R(0, 0) runs in every case.
        if (this.player.C0) {
            player.a0((Surface) null);
        }
        this.player.R(0, 0);
    }
}
