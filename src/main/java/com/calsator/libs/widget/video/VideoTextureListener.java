/*
 * Connects a video view's texture surface to its player. The first surface that becomes available
 * after play clears surfaceTexture is stored, and it opens the source with the view's URL and
 * listener. If a texture is already stored, it is set on the current texture view instead of
 * opening the source again. Returning false from the destroyed callback means the TextureView does
 * not release the SurfaceTexture itself, leaving that to the application.
 */
package com.calsator.libs.widget.video;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.TextureView;

import com.calsator.libs.utils.Logger;

class VideoTextureListener implements TextureView.SurfaceTextureListener {

    final MyVideoView videoView;

    VideoTextureListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
            int height) {
        Logger.debug(videoView.logTag, "onSurfaceTextureAvailable");
        if (videoView.surfaceTexture == null) {
            videoView.surfaceTexture = surface;
            videoView.player.openSource(videoView.videoUrl, videoView.surfaceTexture, videoView.listener);
        } else {
            videoView.textureView.setSurfaceTexture(videoView.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
            int height) {
        Logger.debug(videoView.logTag, "onSurfaceTextureSizeChanged:" + width + "=" + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.debug(videoView.logTag, "onSurfaceTextureDestroyed");
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
