package app.promo;

import app.permission.MenuResources;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Singleton holding five players, each created from its own sound resource.
 */
public class SoundManager {

    private static SoundManager instance = new SoundManager();

    private MediaPlayer firstPlayer;
    private MediaPlayer secondPlayer;
    private MediaPlayer thirdPlayer;
    private MediaPlayer fourthPlayer;
    private MediaPlayer fifthPlayer;

    protected SoundManager() {
        this.firstPlayer = null;
        this.secondPlayer = null;
        this.thirdPlayer = null;
        this.fourthPlayer = null;
        this.fifthPlayer = null;
    }

    public static synchronized SoundManager getInstance() {
        return instance;
    }

    /**
     * Recreates all five players, stopping and releasing any existing one first.
     * MediaPlayer.create returns null on failure, and the play methods skip null players.
     */
    public void loadSounds(Context context) {

        if (this.firstPlayer != null) {
            this.firstPlayer.stop();
            this.firstPlayer.release();
            this.firstPlayer = null;
        }
        this.firstPlayer = MediaPlayer.create(context, MenuResources.firstSound);

        if (this.secondPlayer != null) {
            this.secondPlayer.stop();
            this.secondPlayer.release();
            this.secondPlayer = null;
        }
        this.secondPlayer = MediaPlayer.create(context, MenuResources.secondSound);

        if (this.thirdPlayer != null) {
            this.thirdPlayer.stop();
            this.thirdPlayer.release();
            this.thirdPlayer = null;
        }
        this.thirdPlayer = MediaPlayer.create(context, MenuResources.thirdSound);

        if (this.fourthPlayer != null) {
            this.fourthPlayer.stop();
            this.fourthPlayer.release();
            this.fourthPlayer = null;
        }
        this.fourthPlayer = MediaPlayer.create(context, MenuResources.fourthSound);

        if (this.fifthPlayer != null) {
            this.fifthPlayer.stop();
            this.fifthPlayer.release();
            this.fifthPlayer = null;
        }
        this.fifthPlayer = MediaPlayer.create(context, MenuResources.fifthSound);
    }

    /**
     * The click sound (BaseActivity.playClickSound). A player that has finished starts again from
     * the beginning.
     */
    public void playFirstSound() {
        if (this.firstPlayer != null) {
            this.firstPlayer.start();
        }
    }

    /**
     * Playback is cut after 2000 ms. A stopped MediaPlayer cannot start again without preparing,
     * so it is released and replaced with a fresh one for the next play.
     */
    public void playThirdSound(final Context context) {
        if (this.thirdPlayer != null) {
            this.thirdPlayer.start();
            UiDelay.postDelayed(new UiDelay.Task() {
                @Override
                public void run() {
                    // The field is read when the task runs, so this stops whichever player is
                    // current at that time.
                    thirdPlayer.stop();
                    thirdPlayer.release();
                    thirdPlayer = MediaPlayer.create(context, MenuResources.thirdSound);
                }
            }, 2000);
        }
    }

    public void playFourthSound(final Context context) {
        if (this.fourthPlayer != null) {
            this.fourthPlayer.start();
            UiDelay.postDelayed(new UiDelay.Task() {
                @Override
                public void run() {
                    fourthPlayer.stop();
                    fourthPlayer.release();
                    fourthPlayer = MediaPlayer.create(context, MenuResources.fourthSound);
                }
            }, 2000);
        }
    }

    /**
     * After this plays, reloadSecondSound stops and releases it and swaps in a fresh player.
     */
    public void playSecondSound() {
        if (this.secondPlayer != null) {
            this.secondPlayer.start();
        }
    }

    /**
     * Does nothing when no player was created.
     */
    public void reloadSecondSound(Context context) {
        if (this.secondPlayer != null) {
            this.secondPlayer.stop();
            this.secondPlayer.release();
            this.secondPlayer = MediaPlayer.create(context, MenuResources.secondSound);
        }
    }
}
