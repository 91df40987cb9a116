/*
 * Shows a static help screen for setting up the widget. It uses the same edge-to-edge handling as
 * the other screens: from API VANILLA_ICE_CREAM the window draws under the system bars and
 * infoRootView is padded by their insets.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.LayoutResources;
import app.permission.ResourceIds2;

import app.base.BaseActivity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InfoHowToSetupWidgetActivity extends BaseActivity {

    /**
     * Pads the top by the status bar insets and the bottom by the navigation bar insets, and keeps the
     * left and right padding. The insets are returned unconsumed.
     */
    private static WindowInsetsCompat applySystemBarPadding(final View view, final WindowInsetsCompat insets) {
        final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        return insets;
    }

    private void initLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(LayoutResources.layoutHowToSetupWidget);
        // The insets listener is registered only on the API levels where decor fitting was turned
        // off. On older levels the system keeps its own fitting and no padding is added here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.infoRootView), (v, insets) -> applySystemBarPadding(v, insets));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }
}
