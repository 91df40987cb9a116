package android.app.wallpaper;

/**
 * Stand-in for the host: Robolectric 4.18.1's WallpaperManager shadow names this class, which
 * Android 16 added and the SDK 35 runtime lacks, so any WallpaperManager use failed to load.
 */
public final class WallpaperDescription {
}
