/*
 * Pins what DrawableUtils does. layerDrawable centres an icon on a backdrop and shrinks it to fit
 * while keeping its aspect ratio. wrapWithTint mutates, so a tint does not spread to drawables
 * sharing the icon's state. createTintFilter needs both a tint and a mode, and addCheckedState
 * adds state_checked only when it is missing. Test drawables come from sized(), whose
 * GradientDrawable reports the given intrinsic size.
 */
package app.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.R.attr;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableUtilsTest {

    /**
     * A GradientDrawable's intrinsic width and height are those passed to setSize, and these are
     * the sizes layerDrawable scales against.
     */
    private static Drawable sized(int width, int height) {
        GradientDrawable d = new GradientDrawable();
        d.setSize(width, height);
        return d;
    }

    /** The icon layer's size on a 100x100 backdrop. */
    private static String iconSize(Drawable icon) {
        LayerDrawable layers = (LayerDrawable) DrawableUtils.layerDrawable(sized(100, 100), icon);
        return layers.getLayerWidth(1) + "x" + layers.getLayerHeight(1);
    }

    @Test
    public void drawableUtilsLayersTintsAndAddsCheckedState() {
        Drawable backdrop = sized(100, 100);
        Drawable icon = sized(200, 100);
        Drawable sibling = icon.getConstantState().newDrawable(); // shares the icon's state

        Drawable badge = DrawableUtils.layerDrawable(backdrop, icon); // icon centred, shrunk to fit keeping its aspect
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        Drawable tinted = DrawableUtils.wrapWithTint(icon, red, PorterDuff.Mode.SRC_IN); // mutated: its own state
        PorterDuffColorFilter filter = DrawableUtils.createTintFilter(icon, red, PorterDuff.Mode.SRC_IN); // null without tint or mode
        int[] states = DrawableUtils.addCheckedState(new int[]{android.R.attr.state_enabled}); // {state_enabled, state_checked}

        LayerDrawable layers = (LayerDrawable) badge;
        assertSame(icon, layers.getDrawable(1));
        assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
        // sibling was made before the tint from the icon's shared state, so a different state on
        // the tinted drawable shows the tint stayed on its own copy.
        assertNotSame(sibling.getConstantState(), tinted.getConstantState());
        // PorterDuffColorFilter equality compares colour and mode, so this checks that the filter
        // took the tint's default colour, red.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), filter);
        assertArrayEquals(new int[]{attr.state_enabled, attr.state_checked}, states);
    }

    @Test
    public void layerDrawableSizesTheIcon() {
        Drawable icon = sized(40, 20);
        Drawable backdrop = sized(100, 100);
        assertSame(icon, DrawableUtils.layerDrawable(null, icon));
        assertSame(backdrop, DrawableUtils.layerDrawable(backdrop, null));

        // 200x100 on a 100x100 backdrop scales by min(100/200, 100/100) = 0.5, giving 100x50; the
        // tall case mirrors it.
        assertEquals("100x50", iconSize(sized(200, 100)));
        assertEquals("50x100", iconSize(sized(100, 200)));
        // An icon already smaller than the backdrop keeps its own size and is not enlarged.
        assertEquals("40x20", iconSize(icon));
        // ColorDrawable has no intrinsic size, so its layer takes the full 100x100 of the
        // backdrop.
        assertEquals("100x100", iconSize(new ColorDrawable(Color.RED)));
    }

    @Test
    public void addCheckedStateKeepsOrFillsTheFirstZero() {
        int[] checked = {attr.state_enabled, attr.state_checked};
        // An array that already holds state_checked comes back as the same object.
        assertSame(checked, DrawableUtils.addCheckedState(checked));

        int[] withZero = {attr.state_enabled, 0};
        // Otherwise the 0 slot is filled in a new array, and the input array still holds its 0.
        assertArrayEquals(checked, DrawableUtils.addCheckedState(withZero));
        assertArrayEquals(new int[]{attr.state_enabled, 0}, withZero);
    }

    @Test
    public void createTintFilterNeedsTintAndMode() {
        Drawable icon = sized(10, 10);
        assertNull(DrawableUtils.createTintFilter(icon, null, PorterDuff.Mode.SRC_IN));
        assertNull(DrawableUtils.createTintFilter(icon, ColorStateList.valueOf(Color.RED), null));
    }
}
