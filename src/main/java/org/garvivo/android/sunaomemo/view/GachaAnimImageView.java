/*
 * Plays a short frame-by-frame animation in an ImageView. start picks one of the 25 rows of
 * drawable ids, shows its first frame, and then a chain of delayed tasks shows one more frame per
 * tick. When the last of nine frames is reached, an optional listener is notified. The tasks share
 * frameIndex, sequenceIndex and running with start, and running stops a second start from
 * interrupting an animation already in progress. Each task queues the next one only after it
 * updates the view, so each animation has a single chain of pending tasks.
 */
package org.garvivo.android.sunaomemo.view;

import app.promo.ColorResolver;
import app.promo.UiDelay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The frame loop stops at index 8, so every row of frameResources must hold at least nine ids. A
 * shorter row would throw ArrayIndexOutOfBoundsException on the last tick, and any entries past
 * index 8 are never shown.
 */
public class GachaAnimImageView extends ImageView {
  // One row per animation; frames are repeated so they stay on screen longer.
  private static final int[][] frameResources = {
    {
      app.permission.ResourceIds.gacha_01_1,
      app.permission.ResourceIds.gacha_01_1,
      app.permission.ResourceIds.gacha_01_2,
      app.permission.ResourceIds.gacha_01_2,
      app.permission.ResourceIds.gacha_01_3,
      app.permission.ResourceIds.gacha_01_3,
      app.permission.ResourceIds.gacha_01_4,
      app.permission.ResourceIds.gacha_01_4,
      app.permission.ResourceIds.gacha_01_4,
    },
    {
      app.permission.ResourceIds.gacha_02_1,
      app.permission.ResourceIds.gacha_02_1,
      app.permission.ResourceIds.gacha_02_2,
      app.permission.ResourceIds.gacha_02_2,
      app.permission.ResourceIds.gacha_02_3,
      app.permission.ResourceIds.gacha_02_3,
      app.permission.ResourceIds.gacha_02_4,
      app.permission.ResourceIds.gacha_02_4,
      app.permission.ResourceIds.gacha_02_4,
    },
    {
      app.permission.ResourceIds.gacha_03_1,
      app.permission.ResourceIds.gacha_03_1,
      app.permission.ResourceIds.gacha_03_2,
      app.permission.ResourceIds.gacha_03_2,
      app.permission.ResourceIds.gacha_03_3,
      app.permission.ResourceIds.gacha_03_3,
      app.permission.ResourceIds.gacha_03_4,
      app.permission.ResourceIds.gacha_03_4,
      app.permission.ResourceIds.gacha_03_4,
    },
    {
      app.permission.ResourceIds.gacha_04_1,
      app.permission.ResourceIds.gacha_04_1,
      app.permission.ResourceIds.gacha_04_2,
      app.permission.ResourceIds.gacha_04_2,
      app.permission.ResourceIds.gacha_04_3,
      app.permission.ResourceIds.gacha_04_3,
      app.permission.ResourceIds.gacha_04_4,
      app.permission.ResourceIds.gacha_04_4,
      app.permission.ResourceIds.gacha_04_4,
    },
    {
      app.permission.ResourceIds.gacha_05_1,
      app.permission.ResourceIds.gacha_05_1,
      app.permission.ResourceIds.gacha_05_2,
      app.permission.ResourceIds.gacha_05_2,
      app.permission.ResourceIds.gacha_05_3,
      app.permission.ResourceIds.gacha_05_3,
      app.permission.ResourceIds.gacha_05_4,
      app.permission.ResourceIds.gacha_05_4,
      app.permission.ResourceIds.gacha_05_4,
    },
    {
      app.permission.ResourceIds.gacha_06_1,
      app.permission.ResourceIds.gacha_06_1,
      app.permission.ResourceIds.gacha_06_2,
      app.permission.ResourceIds.gacha_06_2,
      app.permission.ResourceIds.gacha_06_3,
      app.permission.ResourceIds.gacha_06_3,
      app.permission.ResourceIds.gacha_06_4,
      app.permission.ResourceIds.gacha_06_4,
      app.permission.ResourceIds.gacha_06_4,
    },
    {
      app.permission.ResourceIds.gacha_07_1,
      app.permission.ResourceIds.gacha_07_1,
      app.permission.ResourceIds.gacha_07_2,
      app.permission.ResourceIds.gacha_07_2,
      app.permission.ResourceIds.gacha_07_3,
      app.permission.ResourceIds.gacha_07_3,
      app.permission.ResourceIds.gacha_07_4,
      app.permission.ResourceIds.gacha_07_4,
      app.permission.ResourceIds.gacha_07_4,
    },
    {
      app.permission.ResourceIds.gacha_08_1,
      app.permission.ResourceIds.gacha_08_1,
      app.permission.ResourceIds.gacha_08_2,
      app.permission.ResourceIds.gacha_08_2,
      app.permission.ResourceIds.gacha_08_3,
      app.permission.ResourceIds.gacha_08_3,
      app.permission.ResourceIds.gacha_08_4,
      app.permission.ResourceIds.gacha_08_4,
      app.permission.ResourceIds.gacha_08_4,
    },
    {
      app.permission.ResourceIds.gacha_09_1,
      app.permission.ResourceIds.gacha_09_1,
      app.permission.ResourceIds.gacha_09_2,
      app.permission.ResourceIds.gacha_09_2,
      app.permission.ResourceIds.gacha_09_3,
      app.permission.ResourceIds.gacha_09_3,
      app.permission.ResourceIds.gacha_09_4,
      app.permission.ResourceIds.gacha_09_4,
      app.permission.ResourceIds.gacha_09_4,
    },
    {
      app.permission.ResourceIds.gacha_10_1,
      app.permission.ResourceIds.gacha_10_1,
      app.permission.ResourceIds.gacha_10_2,
      app.permission.ResourceIds.gacha_10_2,
      app.permission.ResourceIds.gacha_10_3,
      app.permission.ResourceIds.gacha_10_3,
      app.permission.ResourceIds.gacha_10_4,
      app.permission.ResourceIds.gacha_10_4,
      app.permission.ResourceIds.gacha_10_4,
    },
    {
      app.permission.ResourceIds.gacha_11_1,
      app.permission.ResourceIds.gacha_11_1,
      app.permission.ResourceIds.gacha_11_2,
      app.permission.ResourceIds.gacha_11_2,
      app.permission.ResourceIds.gacha_11_3,
      app.permission.ResourceIds.gacha_11_3,
      app.permission.ResourceIds.gacha_11_4,
      app.permission.ResourceIds.gacha_11_4,
      app.permission.ResourceIds.gacha_11_4,
    },
    {
      app.permission.ResourceIds.gacha_12_1,
      app.permission.ResourceIds.gacha_12_1,
      app.permission.ResourceIds.gacha_12_2,
      app.permission.ResourceIds.gacha_12_2,
      app.permission.ResourceIds.gacha_12_3,
      app.permission.ResourceIds.gacha_12_3,
      app.permission.ResourceIds.gacha_12_4,
      app.permission.ResourceIds.gacha_12_4,
      app.permission.ResourceIds.gacha_12_4,
    },
    {
      app.permission.ResourceIds.gacha_13_1,
      app.permission.ResourceIds.gacha_13_1,
      app.permission.ResourceIds.gacha_13_2,
      app.permission.ResourceIds.gacha_13_2,
      app.permission.ResourceIds.gacha_13_3,
      app.permission.ResourceIds.gacha_13_3,
      app.permission.ResourceIds.gacha_13_4,
      app.permission.ResourceIds.gacha_13_4,
      app.permission.ResourceIds.gacha_13_4,
    },
    {
      app.permission.ResourceIds.gacha_14_1,
      app.permission.ResourceIds.gacha_14_1,
      app.permission.ResourceIds.gacha_14_2,
      app.permission.ResourceIds.gacha_14_2,
      app.permission.ResourceIds.gacha_14_3,
      app.permission.ResourceIds.gacha_14_3,
      app.permission.ResourceIds.gacha_14_4,
      app.permission.ResourceIds.gacha_14_4,
      app.permission.ResourceIds.gacha_14_4,
    },
    {
      app.permission.ResourceIds.gacha_15_1,
      app.permission.ResourceIds.gacha_15_1,
      app.permission.ResourceIds.gacha_15_2,
      app.permission.ResourceIds.gacha_15_2,
      app.permission.ResourceIds.gacha_15_3,
      app.permission.ResourceIds.gacha_15_3,
      app.permission.ResourceIds.gacha_15_4,
      app.permission.ResourceIds.gacha_15_4,
      app.permission.ResourceIds.gacha_15_4,
    },
    {
      app.permission.ResourceIds.gacha_16_1,
      app.permission.ResourceIds.gacha_16_1,
      app.permission.ResourceIds.gacha_16_2,
      app.permission.ResourceIds.gacha_16_2,
      app.permission.ResourceIds.gacha_16_3,
      app.permission.ResourceIds.gacha_16_3,
      app.permission.ResourceIds.gacha_16_4,
      app.permission.ResourceIds.gacha_16_4,
      app.permission.ResourceIds.gacha_16_4,
    },
    {
      app.permission.ResourceIds.gacha_17_1,
      app.permission.ResourceIds.gacha_17_1,
      app.permission.ResourceIds.gacha_17_2,
      app.permission.ResourceIds.gacha_17_2,
      app.permission.ResourceIds.gacha_17_3,
      app.permission.ResourceIds.gacha_17_3,
      app.permission.ResourceIds.gacha_17_4,
      app.permission.ResourceIds.gacha_17_4,
      app.permission.ResourceIds.gacha_17_4,
    },
    {
      app.permission.ResourceIds.gacha_18_1,
      app.permission.ResourceIds.gacha_18_1,
      app.permission.ResourceIds.gacha_18_2,
      app.permission.ResourceIds.gacha_18_2,
      app.permission.ResourceIds.gacha_18_3,
      app.permission.ResourceIds.gacha_18_3,
      app.permission.ResourceIds.gacha_18_4,
      app.permission.ResourceIds.gacha_18_4,
      app.permission.ResourceIds.gacha_18_4,
    },
    {
      app.permission.ResourceIds.gacha_19_1,
      app.permission.ResourceIds.gacha_19_1,
      app.permission.ResourceIds.gacha_19_2,
      app.permission.ResourceIds.gacha_19_2,
      app.permission.ResourceIds.gacha_19_3,
      app.permission.ResourceIds.gacha_19_3,
      app.permission.ResourceIds.gacha_19_4,
      app.permission.ResourceIds.gacha_19_4,
      app.permission.ResourceIds.gacha_19_4,
    },
    {
      app.permission.ResourceIds.gacha_20_1,
      app.permission.ResourceIds.gacha_20_1,
      app.permission.ResourceIds.gacha_20_2,
      app.permission.ResourceIds.gacha_20_2,
      app.permission.ResourceIds.gacha_20_3,
      app.permission.ResourceIds.gacha_20_3,
      app.permission.ResourceIds.gacha_20_4,
      app.permission.ResourceIds.gacha_20_4,
      app.permission.ResourceIds.gacha_20_4,
    },
    {
      app.permission.ResourceIds.gacha_21_1,
      app.permission.ResourceIds.gacha_21_1,
      app.permission.ResourceIds.gacha_21_2,
      app.permission.ResourceIds.gacha_21_2,
      app.permission.ResourceIds.gacha_21_3,
      app.permission.ResourceIds.gacha_21_3,
      app.permission.ResourceIds.gacha_21_4,
      app.permission.ResourceIds.gacha_21_4,
      app.permission.ResourceIds.gacha_21_4,
    },
    {
      app.permission.ResourceIds.gacha_22_1,
      app.permission.ResourceIds.gacha_22_1,
      app.permission.ResourceIds.gacha_22_2,
      app.permission.ResourceIds.gacha_22_2,
      app.permission.ResourceIds.gacha_22_3,
      app.permission.ResourceIds.gacha_22_3,
      app.permission.ResourceIds.gacha_22_4,
      app.permission.ResourceIds.gacha_22_4,
      app.permission.ResourceIds.gacha_22_4,
    },
    {
      app.permission.ResourceIds.gacha_23_1,
      app.permission.ResourceIds.gacha_23_1,
      app.permission.ResourceIds.gacha_23_2,
      app.permission.ResourceIds.gacha_23_2,
      app.permission.ResourceIds.gacha_23_3,
      app.permission.ResourceIds.gacha_23_3,
      app.permission.ResourceIds.gacha_23_4,
      app.permission.ResourceIds.gacha_23_4,
      app.permission.ResourceIds.gacha_23_4,
    },
    {
      app.permission.ResourceIds.gacha_24_1,
      app.permission.ResourceIds.gacha_24_1,
      app.permission.ResourceIds.gacha_24_2,
      app.permission.ResourceIds.gacha_24_2,
      app.permission.ResourceIds.gacha_24_3,
      app.permission.ResourceIds.gacha_24_3,
      app.permission.ResourceIds.gacha_24_4,
      app.permission.ResourceIds.gacha_24_4,
      app.permission.ResourceIds.gacha_24_4,
    },
    {
      app.permission.ResourceIds.gacha_25_1,
      app.permission.ResourceIds.gacha_25_1,
      app.permission.ResourceIds.gacha_25_2,
      app.permission.ResourceIds.gacha_25_2,
      app.permission.ResourceIds.gacha_25_3,
      app.permission.ResourceIds.gacha_25_3,
      app.permission.ResourceIds.gacha_25_4,
      app.permission.ResourceIds.gacha_25_4,
      app.permission.ResourceIds.gacha_25_4,
    },
  };

  /**
   * Position within the current row. It is 0 after start and goes up by one per tick until it
   * reaches 8.
   */
  private int frameIndex = 0;
  /**
   * Row of frameResources chosen by start. It stays fixed for the whole animation and is replaced
   * only by the next start.
   */
  private int sequenceIndex = 0;
  /**
   * Set by start and cleared on the tick that shows index 8. While it is true, start returns at
   * once.
   */
  private boolean running = false;
  /**
   * Called once at the end of each finished animation. null means nobody is notified.
   */
  private OnAnimationEndListener listener = null;

  public interface OnAnimationEndListener {
    void onAnimationEnd();
  }

  /**
   * Replaces any earlier listener, and null turns notification off. The task reads the field only
   * when the animation finishes, so a listener set partway through is the one that gets called.
   */
  public void setOnAnimationEndListener(OnAnimationEndListener listener) {
    this.listener = listener;
  }

  /**
   * Two-argument constructor, the one Android calls when it inflates this view from a layout. No
   * other constructor exists, so code that creates the view directly has to supply these arguments
   * too.
   */
  public GachaAnimImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void start() {
    // An animation already in progress is left untouched. Calling start again would otherwise
    // reset frameIndex and begin a second task chain on the same fields, so frames would advance
    // twice per tick and the listener would fire twice.
    if (running) {
      return;
    }

    frameIndex = 0;
    // Passes the row count, 25, to ColorResolver.pickIndex. The result is used directly as a row
    // index, so it has to lie in 0..24 or the next line throws.
    sequenceIndex = ColorResolver.pickIndex(frameResources.length, -1);
    running = true;

    // Frame 0 is shown at once instead of after the first delay. That gives nine visible steps
    // over eight ticks.
    this.setImageResource(frameResources[sequenceIndex][frameIndex]);
    scheduleNextFrame();
  }

  /**
   * Queues one task with UiDelay using a delay value of 300. The task advances one frame and then
   * either ends the animation or calls this method again, so each start produces a chain of eight
   * tasks.
   */
  private void scheduleNextFrame() {
    UiDelay.schedule(
      new UiDelay.Task() {
        @Override
        public void run() {
          // Trace for row 0: start shows index 0 (gacha_01_1), and ticks 1 to 8 show indices 1 to
          // 8. So _1 is on screen for ticks 0–1, _2 for 2–3 and _3 for 4–5. _4 appears at tick 6
          // and stays after the animation ends, because the view keeps the last image set.
          frameIndex++;
          GachaAnimImageView.this.setImageResource(frameResources[sequenceIndex][frameIndex]);
          // Index 8 is the last entry of a nine-entry row. Its image was already set just above,
          // so the final frame stays visible once the animation stops.
          if (frameIndex >= 8) {
            // running is cleared before the listener runs. That way, a listener that calls start()
            // begins a new animation instead of being ignored.
            running = false;
            if (listener != null) {
              listener.onAnimationEnd();
            }
          } else {
            GachaAnimImageView.this.setImageResource(frameResources[sequenceIndex][frameIndex]);
            // Continues the chain; frameIndex is now between 1 and 7, so the next tick still has a
            // frame to show.
            scheduleNextFrame();
          }
        }
      },
      300L);
  }
}
