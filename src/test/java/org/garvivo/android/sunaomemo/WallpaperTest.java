/*
 * Drives the live wallpaper engine by hand through create, surface change and visibility. It then
 * feeds the engine tap commands and reads the chosen wallpaper index from PreferenceStore. A
 * second test checks the static scaler, which sets the height to the target and lets the width
 * follow the source's aspect ratio.
 */
package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.service.LiveWallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private WallpaperService.Engine engine;

    /**
     * Every tap lands on the same point, so only the time between taps matters.
     */
    private void tap() {
        engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 10, 0, null, false);
    }

    @Test
    public void liveWallpaperSwitchesOnQuickDoubleTap() throws Exception {
        engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
        engine.onVisibilityChanged(true);
        PreferenceStore store = PreferenceStore.getInstance();

        // A single tap changes nothing, and a second tap soon after switches the index from 0 to
        // 1.
        tap();
        assertEquals(0, store.getWallpaperIndex());
        tap();
        assertEquals(1, store.getWallpaperIndex());
        // After the pause the next tap starts a new pair instead of finishing the previous one, so
        // that tap alone changes nothing.
        Thread.sleep(250);
        tap();
        assertEquals(1, store.getWallpaperIndex());
        tap();
        assertEquals(0, store.getWallpaperIndex());
        engine.onDestroy();
    }

    @Test
    public void scaleBitmapScalesByHeightKeepingAspect() {
        // 1080 x 960 / 1920 = 540, so a 1080x1920 source becomes 540x960.
        Bitmap scaled = LiveWallpaperService.scaleBitmap(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888), 960);
        assertEquals(540, scaled.getWidth());
        assertEquals(960, scaled.getHeight());
        // A null source gives a null result, not an exception.
        assertNull(LiveWallpaperService.scaleBitmap(null, 960));
    }
}
