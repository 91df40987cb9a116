/*
 * Helpers for composing and tinting drawables and for editing view state sets. layerDrawable
 * stacks an icon, centered, over a backdrop and shrinks it to fit. The tint helpers prepare a
 * mutable wrapped drawable or build a colour filter for the drawable's current state.
 * addCheckedState returns a state set that includes the checked state.
 */
package app.graphics;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public abstract class DrawableUtils {

    /**
     * Returns the other argument when one is null, and null when both are; when both are present
     * the icon is layer 1.
     */
    public static Drawable layerDrawable(Drawable backdrop, Drawable icon) {
        if (backdrop == null) return icon;
        if (icon == null) return backdrop;

        LayerDrawable layers = new LayerDrawable(new Drawable[]{backdrop, icon});

        int iconWidth;
        int iconHeight;

        // A size of -1 means the icon has no intrinsic size, so its layer takes the backdrop's
        // size.
        if (icon.getIntrinsicWidth() == -1 || icon.getIntrinsicHeight() == -1) {
            iconWidth = backdrop.getIntrinsicWidth();
            iconHeight = backdrop.getIntrinsicHeight();
        } else if (icon.getIntrinsicWidth() > backdrop.getIntrinsicWidth() || icon.getIntrinsicHeight() > backdrop.getIntrinsicHeight()) {
            float iconAspect = ((float) icon.getIntrinsicWidth()) / ((float) icon.getIntrinsicHeight());
            float backdropAspect = ((float) backdrop.getIntrinsicWidth()) / ((float) backdrop.getIntrinsicHeight());

            if (iconAspect >= backdropAspect) {
                iconWidth = backdrop.getIntrinsicWidth();
                iconHeight = (int) (((float) iconWidth) / iconAspect);
            } else {
                iconHeight = backdrop.getIntrinsicHeight();
                iconWidth = (int) (((float) iconHeight) * iconAspect);
            }
        } else {
            // An icon that already fits keeps its own size and is never enlarged.
            iconWidth = icon.getIntrinsicWidth();
            iconHeight = icon.getIntrinsicHeight();
        }

        layers.setLayerSize(1, iconWidth, iconHeight);
        layers.setLayerGravity(1, Gravity.CENTER);
        return layers;
    }

    @Nullable
    public static Drawable wrapWithTint(@Nullable Drawable drawable,
                                        @Nullable ColorStateList tint,
                                        @Nullable PorterDuff.Mode mode) {
        // Without a tint the drawable comes back unchanged, since forceMutate is false here.
        return applyTint(drawable, tint, mode, false);
    }

    @Nullable
    private static Drawable applyTint(@Nullable Drawable drawable,
                                      @Nullable ColorStateList tint,
                                      @Nullable PorterDuff.Mode mode,
                                      boolean forceMutate) {
        if (drawable == null) {
            return null;
        }

        if (tint != null) {
            // Wrapping and mutating gives this drawable its own state, so setting its tint mode
            // does not affect other drawables that share the same resource state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        } else if (forceMutate) {
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * Never changes the input array: it returns the array itself if state_checked appears before
     * any 0, else a copy with the first 0 replaced, else a copy one longer with state_checked
     * appended; {a, 0} becomes {a, state_checked} and {} becomes {state_checked}.
     */
    public static int[] addCheckedState(int[] stateSet) {
        for (int i = 0; i < stateSet.length; i++) {
            int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            }

            // A 0 entry is treated as a free slot.
            if (state == 0) {
                int[] copy = stateSet.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }

        int[] newStates = Arrays.copyOf(stateSet, stateSet.length + 1);
        newStates[stateSet.length] = android.R.attr.state_checked;
        return newStates;
    }

    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable drawable,
                                                         ColorStateList tintList,
                                                         PorterDuff.Mode mode) {
        if (tintList == null || mode == null) {
            return null;
        }
        // Uses the colour for the drawable's current states, falling back to 0 when the list has
        // no colour for them.
        int color = tintList.getColorForState(drawable.getState(), 0);
        return new PorterDuffColorFilter(color, mode);
    }
}
