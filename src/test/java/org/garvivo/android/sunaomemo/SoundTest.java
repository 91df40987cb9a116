package org.garvivo.android.sunaomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import app.permission.ResourceIds2;
import app.promo.PreferenceStore;
import app.promo.SoundManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.garvivo.android.sunaomemo.ui.GachaActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void clickSoundFollowsEffectToggleAndGachaSoundPlays() throws Exception {
        // Robolectric's players open a sound only when told its length. With that, the sounds are
        // loaded again as MemoApplication loads them; they are created in order, first to fifth.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SoundManager.getInstance().loadSounds(AppHost.context());
        MediaPlayer click = players.get(0);
        MediaPlayer gachaStart = players.get(1);

        PreferenceStore store = PreferenceStore.getInstance();
        store.setLaunchState(1);
        store.setEffectEnabled(false);
        Activity main = OnScreen.start(AppHost.launchIntent());
        OnScreen.click(main, ResourceIds2.memoArea);
        assertFalse(click.isPlaying());
        store.setEffectEnabled(true);
        OnScreen.click(main, ResourceIds2.memoArea);
        assertTrue(click.isPlaying());

        store.setSoundEnabled(true);
        assertFalse(gachaStart.isPlaying());
        OnScreen.start(new Intent(main, GachaActivity.class));
        assertTrue(gachaStart.isPlaying());

        // The animation's end swaps in a fresh start sound, and 2 s after the result sound plays,
        // a fresh result sound; each player swapped out is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400 + 2000));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gachaStart).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());
    }
}
