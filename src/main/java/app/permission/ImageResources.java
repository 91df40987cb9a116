package app.permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.promo.PreferenceStore;

import org.garvivo.android.sunaomemo.R;

/**
 * The dress-up collection: styles (memo frames) and backgrounds, each owned or not and new or not,
 * and the gacha that draws what is not yet owned. One id space: styles are 0 to STYLE_COUNT - 1,
 * background i is STYLE_COUNT + i. State lives in the preference store ("image_owned_" and
 * "image_new_" + id); style 0 and background 0 are owned from the start.
 */
public class ImageResources {
    /** MemoKisekaeActivity's style slots. */
    public static final int STYLE_COUNT = 120;
    /** MemoKisekaeActivity's background slots. */
    public static final int BACKGROUND_COUNT = 400;

    public static final int[] STYLE_IMAGES = new int[STYLE_COUNT];
    public static final int[] FRAME_IMAGES = STYLE_IMAGES;
    public static final int[] frames = STYLE_IMAGES;
    public static final int[] BACKGROUND_IMAGES = new int[BACKGROUND_COUNT];
    public static final int[] backgrounds = BACKGROUND_IMAGES;
    /** Gacha results of rarity 1 are backgrounds, the others styles. */
    public static final int[] rareImages = BACKGROUND_IMAGES;
    public static final int[] commonImages = STYLE_IMAGES;

    static {
        int[] styles = {R.drawable.style_1, R.drawable.style_2, R.drawable.style_3, R.drawable.style_4};
        int[] bgs = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3, R.drawable.background_4};
        for (int i = 0; i < STYLE_COUNT; i++) {
            STYLE_IMAGES[i] = styles[i % styles.length];
        }
        for (int i = 0; i < BACKGROUND_COUNT; i++) {
            BACKGROUND_IMAGES[i] = bgs[i % bgs.length];
        }
    }

    private static final ImageResources INSTANCE = new ImageResources();
    private static final Random RANDOM = new Random();

    /**
     * What a draw gave: rarity 1 is an index into rareImages, any other into commonImages.
     * hasResult is false when nothing was left to draw.
     */
    public static class GachaResult {
        public boolean hasResult;
        public int rarity;
        public int index;
    }

    public static ImageResources getInstance() {
        return INSTANCE;
    }

    /** The collection, as LocalPushAlarmReceiver asks it whether it is complete. */
    public static ImageResources getCollection() {
        return INSTANCE;
    }

    public boolean isComplete() {
        return isEmpty();
    }

    /** True when every style and background is owned, so the gacha has nothing left. */
    public boolean isEmpty() {
        return notOwned().isEmpty();
    }

    /** Owned share of the collection, in percent. */
    public float getPoints() {
        int total = STYLE_COUNT + BACKGROUND_COUNT;
        return (total - notOwned().size()) * 100f / total;
    }

    private boolean isOwned(int id) {
        int def = (id == 0 || id == STYLE_COUNT) ? 1 : 0;
        return PreferenceStore.getInstance().getInt("image_owned_" + id, def) == 1;
    }

    public void setOwned(int id, boolean owned) {
        PreferenceStore.getInstance().putInt("image_owned_" + id, owned ? 1 : 0);
    }

    private boolean isNew(int id) {
        return PreferenceStore.getInstance().getInt("image_new_" + id, 0) == 1;
    }

    public void setNew(int id, boolean isNew) {
        PreferenceStore.getInstance().putInt("image_new_" + id, isNew ? 1 : 0);
    }

    /** The drawable of a style or background id. */
    public int getImage(int id) {
        return id < STYLE_COUNT ? STYLE_IMAGES[id] : BACKGROUND_IMAGES[id - STYLE_COUNT];
    }

    public boolean isStyleUnlocked(int i) {
        return isOwned(i);
    }

    public int getStyleIcon(int i) {
        return STYLE_IMAGES[i];
    }

    public boolean isStyleNew(int i) {
        return isNew(i);
    }

    public void setStyleNew(int i, boolean isNew) {
        setNew(i, isNew);
    }

    public boolean isBackgroundUnlocked(int i) {
        return isOwned(STYLE_COUNT + i);
    }

    public int getBackgroundIcon(int i) {
        return BACKGROUND_IMAGES[i];
    }

    public boolean isBackgroundNew(int i) {
        return isNew(STYLE_COUNT + i);
    }

    public void setBackgroundNew(int i, boolean isNew) {
        setNew(STYLE_COUNT + i, isNew);
    }

    /** Same as getPendingResult: one more draw. */
    public GachaResult drawResult() {
        return getPendingResult();
    }

    /**
     * Draws one id not yet owned at random, owns it, marks it new and turns on the dress-up badge.
     */
    public GachaResult getPendingResult() {
        GachaResult result = new GachaResult();
        List<Integer> ids = notOwned();
        if (ids.isEmpty()) {
            return result;
        }
        int id = ids.get(RANDOM.nextInt(ids.size()));
        setOwned(id, true);
        setNew(id, true);
        PreferenceStore.getInstance().setNewKisekae(true);
        result.hasResult = true;
        result.rarity = id < STYLE_COUNT ? 0 : 1;
        result.index = id < STYLE_COUNT ? id : id - STYLE_COUNT;
        return result;
    }

    /** The ids not yet owned, in order. */
    List<Integer> notOwned() {
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < STYLE_COUNT + BACKGROUND_COUNT; id++) {
            if (!isOwned(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
