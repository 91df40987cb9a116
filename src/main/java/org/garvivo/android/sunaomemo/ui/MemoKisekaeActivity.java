/*
 * Lets the user choose a memo style and a background image from two grids of image slots, with a
 * preview of each choice. onCreate reads an optional widget id from the launching intent and
 * builds the screen in initContent, which wires one click listener per slot, marks locked and new
 * items, and restores the saved selections. Clicks on unlocked slots move the highlight, redraw
 * the preview, save the index for the widget id and clear the slot's badge; clicks on locked slots
 * open an info dialog. The widget id and the two selected indexes are shared between initContent
 * and the click listeners, and onPause sends the widget provider a refresh broadcast.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.ImageResources;
import app.permission.AlarmScheduler;
import app.permission.WidgetResources;
import app.permission.ResourceIds;
import app.permission.ResourceIds2;
import app.permission.LayoutResources;
import app.permission.StringResources;

import app.promo.CustomDialog;

import app.promo.PreferenceStore;

import app.base.BaseActivity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.garvivo.android.sunaomemo.provider.MemoWidgetProvider;

public class MemoKisekaeActivity extends BaseActivity {
	/**
	 * Index of the highlighted style slot. It is used to clear the old highlight before the new
	 * one is drawn, so it must always be a valid index into styleSlots.
	 */
	private int selectedStyleIndex = 0;
	/**
	 * Index of the highlighted background slot, mirroring selectedStyleIndex; background clicks
	 * clear the highlight at this index first, so it must stay within backgroundSlots.
	 */
	private int selectedBackgroundIndex = 0;
	/**
	 * Widget being edited, passed to every per-widget PreferenceStore call; it stays
	 * INVALID_APPWIDGET_ID when the intent has no id, which turns off the refresh broadcast and
	 * turns on alarm scheduling after background changes.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * Adds a new-item badge over the bottom-right corner of the slot's FrameLayout; being added
	 * last, it draws on top of the slot image. It is called only from initContent, once per slot
	 * flagged as new.
	 */
	private void showBadge(FrameLayout layout) {
		ImageView img = new ImageView(this);
		img.setImageResource(ResourceIds.newBadge);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		img.setLayoutParams(params);
		layout.addView(img);
	}

	/**
	 * Hides the child at index 1, which is the badge from showBadge only if the frame held exactly
	 * one child before the badge was appended. The view is set to GONE rather than removed, so the
	 * frame keeps the same child count.
	 */
	private void hideBadge(FrameLayout layout) {
		View child = layout.getChildAt(1);
		if (child != null) {
			child.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends an explicit broadcast to MemoWidgetProvider carrying the widget id under the standard
	 * EXTRA_APPWIDGET_ID key. When there is no widget id nothing is sent.
	 */
	private void notifyWidgetChanged() {
		if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			Intent intent = new Intent(this, MemoWidgetProvider.class);
			intent.setAction("action_pref_changed");
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			sendBroadcast(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// The id is read under the "extra_appwidget_id" key, not the standard extra key; a
			// missing extra or a null intent leaves the field INVALID, so the screen then works
			// without a widget.
			appWidgetId = intent.getIntExtra("extra_appwidget_id",
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// initContent runs after appWidgetId is set because it reads the saved style, background
		// and alpha for that id.
		initContent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because this runs on every pause, the widget gets a refresh whenever the screen is left,
		// including after Cancel calls finish(), and also when no selection changed.
		notifyWidgetChanged();
	}

	private void initContent() {
		// On API 35 and later the window stops fitting system windows, so content can extend under
		// the system bars; the inset listener below adds the padding back.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			getWindow().setDecorFitsSystemWindows(false);
		}
		// The content view has to be set before any findViewById call that follows.
		setContentView(LayoutResources.memoKisekae);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			View root = findViewById(ResourceIds2.rootLayout);
			// The listener is registered only on the same API levels where decor fitting was
			// turned off, so older versions keep the default fitting and get no extra padding.
			ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> applySystemBarPadding(v, insets));
		}

		// The memo color and background color indexes are read without the widget id and used
		// directly as array indexes, so a stored value outside MEMO_COLORS or BG_COLORS would
		// throw here.
		int memoColorIndex = PreferenceStore.getInstance().getColorIndex();
		int memoColor = WidgetResources.MEMO_COLORS[memoColorIndex];
		final View layoutMemoColor = findViewById(ResourceIds2.colorLayout);
		layoutMemoColor.setBackgroundResource(memoColor);

		int backgroundColorIndex = PreferenceStore.getInstance().getBackgroundColorIndex();
		int backgroundColor = WidgetResources.BG_COLORS[backgroundColorIndex];
		final View layoutBackgroundColor = findViewById(ResourceIds2.backgroundLayout);
		layoutBackgroundColor.setBackgroundResource(backgroundColor);

		final View btnCancel = findViewById(ResourceIds2.cancelButton);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playClickSound();
				finish();
			}
		});

		// Truncates the points to one decimal place by flooring after scaling by ten: 12.37
		// becomes 123.7, floors to 123, and ends as 12.3. Negative values round down, so -1.25
		// gives -1.3.
		float points = (float) (Math.floor(ImageResources.getInstance().getPoints() * 10.0F) / 10.0);
		String pointText = getString(StringResources.pointFormat, points);

		final TextView pointView = findViewById(ResourceIds2.pointText);
		pointView.setText(pointText);

		// Array position is the style index: it becomes the slot's tag, the argument to the
		// ImageResources style checks, and the index into STYLE_IMAGES. STYLE_IMAGES must have at
		// least as many entries as this list, and every id must exist in the layout.
		final int[] styleSlotIds = {ResourceIds2.n8, ResourceIds2.o8, ResourceIds2.p8, ResourceIds2.q8, ResourceIds2.r8,
								ResourceIds2.s8, ResourceIds2.t8, ResourceIds2.u8, ResourceIds2.v8, ResourceIds2.w8,
								ResourceIds2.H8, ResourceIds2.S8, ResourceIds2.U8, ResourceIds2.V8, ResourceIds2.W8,
								ResourceIds2.X8, ResourceIds2.Y8, ResourceIds2.Z8, ResourceIds2.a9, ResourceIds2.b9,
								ResourceIds2.c9, ResourceIds2.d9, ResourceIds2.e9, ResourceIds2.f9, ResourceIds2.g9,
								ResourceIds2.h9, ResourceIds2.i9, ResourceIds2.j9, ResourceIds2.k9, ResourceIds2.l9,
								ResourceIds2.m9, ResourceIds2.n9, ResourceIds2.o9, ResourceIds2.p9, ResourceIds2.q9,
								ResourceIds2.r9, ResourceIds2.s9, ResourceIds2.t9, ResourceIds2.u9, ResourceIds2.v9,
								ResourceIds2.w9, ResourceIds2.x9, ResourceIds2.y9, ResourceIds2.z9, ResourceIds2.A9,
								ResourceIds2.B9, ResourceIds2.C9, ResourceIds2.D9, ResourceIds2.E9, ResourceIds2.F9,
								ResourceIds2.G9, ResourceIds2.H9, ResourceIds2.I9, ResourceIds2.J9, ResourceIds2.K9,
								ResourceIds2.L9, ResourceIds2.M9, ResourceIds2.N9, ResourceIds2.O9, ResourceIds2.P9,
								ResourceIds2.Q9, ResourceIds2.R9, ResourceIds2.S9, ResourceIds2.T9, ResourceIds2.U9,
								ResourceIds2.V9, ResourceIds2.W9, ResourceIds2.X9, ResourceIds2.Y9, ResourceIds2.Z9,
								ResourceIds2.aa, ResourceIds2.ba, ResourceIds2.ca, ResourceIds2.da, ResourceIds2.ea,
								ResourceIds2.fa, ResourceIds2.ga, ResourceIds2.ha, ResourceIds2.ia, ResourceIds2.ja,
								ResourceIds2.ka, ResourceIds2.la, ResourceIds2.ma, ResourceIds2.na, ResourceIds2.oa,
								ResourceIds2.pa, ResourceIds2.qa, ResourceIds2.ra, ResourceIds2.sa, ResourceIds2.ta,
								ResourceIds2.ua, ResourceIds2.va, ResourceIds2.wa, ResourceIds2.xa, ResourceIds2.ya,
								ResourceIds2.za, ResourceIds2.Aa, ResourceIds2.Ba, ResourceIds2.Ca,
								ResourceIds2.x8, ResourceIds2.y8, ResourceIds2.z8, ResourceIds2.A8, ResourceIds2.B8,
								ResourceIds2.C8, ResourceIds2.D8, ResourceIds2.E8, ResourceIds2.F8, ResourceIds2.G8,
								ResourceIds2.I8, ResourceIds2.J8, ResourceIds2.K8, ResourceIds2.L8, ResourceIds2.M8,
								ResourceIds2.N8, ResourceIds2.O8, ResourceIds2.P8, ResourceIds2.Q8, ResourceIds2.R8,
								ResourceIds2.T8};

		// Array position is the background index, used the same way as styleSlotIds against
		// BACKGROUND_IMAGES. BACKGROUND_IMAGES must have at least as many entries as this list.
		final int[] backgroundSlotIds = {ResourceIds2.N, ResourceIds2.O, ResourceIds2.P, ResourceIds2.Q, ResourceIds2.R,
								ResourceIds2.S, ResourceIds2.T, ResourceIds2.U, ResourceIds2.V, ResourceIds2.W,
								ResourceIds2.h0, ResourceIds2.s0, ResourceIds2.D0, ResourceIds2.O0, ResourceIds2.Z0,
								ResourceIds2.k1, ResourceIds2.v1, ResourceIds2.G1, ResourceIds2.R1, ResourceIds2.c2,
								ResourceIds2.n2, ResourceIds2.y2, ResourceIds2.J2, ResourceIds2.U2, ResourceIds2.f3,
								ResourceIds2.q3, ResourceIds2.B3, ResourceIds2.M3, ResourceIds2.X3, ResourceIds2.i4,
								ResourceIds2.t4, ResourceIds2.E4, ResourceIds2.P4, ResourceIds2.a5, ResourceIds2.l5,
								ResourceIds2.w5, ResourceIds2.H5, ResourceIds2.S5, ResourceIds2.d6,
								ResourceIds2.o6, ResourceIds2.q6, ResourceIds2.r6, ResourceIds2.s6, ResourceIds2.t6,
								ResourceIds2.u6, ResourceIds2.v6, ResourceIds2.w6, ResourceIds2.x6, ResourceIds2.y6,
								ResourceIds2.z6, ResourceIds2.A6, ResourceIds2.B6, ResourceIds2.C6, ResourceIds2.D6,
								ResourceIds2.E6, ResourceIds2.F6, ResourceIds2.G6, ResourceIds2.H6, ResourceIds2.I6,
								ResourceIds2.J6, ResourceIds2.K6, ResourceIds2.L6, ResourceIds2.M6, ResourceIds2.N6,
								ResourceIds2.O6, ResourceIds2.P6, ResourceIds2.Q6, ResourceIds2.R6, ResourceIds2.S6,
								ResourceIds2.T6, ResourceIds2.U6, ResourceIds2.V6, ResourceIds2.W6, ResourceIds2.X6,
								ResourceIds2.Y6, ResourceIds2.Z6, ResourceIds2.a7, ResourceIds2.b7, ResourceIds2.c7,
								ResourceIds2.d7, ResourceIds2.e7, ResourceIds2.f7, ResourceIds2.g7, ResourceIds2.h7,
								ResourceIds2.i7, ResourceIds2.j7, ResourceIds2.k7, ResourceIds2.l7, ResourceIds2.m7,
								ResourceIds2.n7, ResourceIds2.o7, ResourceIds2.p7, ResourceIds2.q7, ResourceIds2.r7,
								ResourceIds2.s7, ResourceIds2.t7, ResourceIds2.u7, ResourceIds2.v7, ResourceIds2.w7,
								ResourceIds2.X, ResourceIds2.Y, ResourceIds2.Z, ResourceIds2.a0, ResourceIds2.b0,
								ResourceIds2.c0, ResourceIds2.d0, ResourceIds2.e0, ResourceIds2.f0,
								ResourceIds2.g0, ResourceIds2.i0, ResourceIds2.j0, ResourceIds2.k0, ResourceIds2.l0,
								ResourceIds2.m0, ResourceIds2.n0, ResourceIds2.o0, ResourceIds2.p0, ResourceIds2.q0,
								ResourceIds2.r0, ResourceIds2.t0, ResourceIds2.u0, ResourceIds2.v0, ResourceIds2.w0,
								ResourceIds2.x0, ResourceIds2.y0, ResourceIds2.z0, ResourceIds2.A0, ResourceIds2.B0,
								ResourceIds2.C0, ResourceIds2.E0, ResourceIds2.F0, ResourceIds2.G0, ResourceIds2.H0,
								ResourceIds2.I0, ResourceIds2.J0, ResourceIds2.K0, ResourceIds2.L0, ResourceIds2.M0,
								ResourceIds2.N0, ResourceIds2.P0, ResourceIds2.Q0, ResourceIds2.R0, ResourceIds2.S0,
								ResourceIds2.T0, ResourceIds2.U0, ResourceIds2.V0, ResourceIds2.W0, ResourceIds2.X0,
								ResourceIds2.Y0, ResourceIds2.a1, ResourceIds2.b1, ResourceIds2.c1, ResourceIds2.d1,
								ResourceIds2.e1, ResourceIds2.f1, ResourceIds2.g1, ResourceIds2.h1, ResourceIds2.i1,
								ResourceIds2.j1, ResourceIds2.l1, ResourceIds2.m1, ResourceIds2.n1, ResourceIds2.o1,
								ResourceIds2.p1, ResourceIds2.q1, ResourceIds2.r1, ResourceIds2.s1, ResourceIds2.t1,
								ResourceIds2.u1, ResourceIds2.w1, ResourceIds2.x1, ResourceIds2.y1, ResourceIds2.z1,
								ResourceIds2.A1, ResourceIds2.B1, ResourceIds2.C1, ResourceIds2.D1, ResourceIds2.E1,
								ResourceIds2.F1, ResourceIds2.H1, ResourceIds2.I1, ResourceIds2.J1, ResourceIds2.K1,
								ResourceIds2.L1, ResourceIds2.M1, ResourceIds2.N1, ResourceIds2.O1, ResourceIds2.P1,
								ResourceIds2.Q1, ResourceIds2.S1, ResourceIds2.T1, ResourceIds2.U1, ResourceIds2.V1,
								ResourceIds2.W1, ResourceIds2.X1, ResourceIds2.Y1, ResourceIds2.Z1, ResourceIds2.a2,
								ResourceIds2.b2, ResourceIds2.d2, ResourceIds2.e2, ResourceIds2.f2, ResourceIds2.g2,
								ResourceIds2.h2, ResourceIds2.i2, ResourceIds2.j2, ResourceIds2.k2, ResourceIds2.l2,
								ResourceIds2.m2, ResourceIds2.o2, ResourceIds2.p2, ResourceIds2.q2, ResourceIds2.r2,
								ResourceIds2.s2, ResourceIds2.t2, ResourceIds2.u2, ResourceIds2.v2, ResourceIds2.w2,
								ResourceIds2.x2, ResourceIds2.z2, ResourceIds2.A2, ResourceIds2.B2, ResourceIds2.C2,
								ResourceIds2.D2, ResourceIds2.E2, ResourceIds2.F2, ResourceIds2.G2, ResourceIds2.H2,
								ResourceIds2.I2, ResourceIds2.K2, ResourceIds2.L2, ResourceIds2.M2, ResourceIds2.N2,
								ResourceIds2.O2, ResourceIds2.P2, ResourceIds2.Q2, ResourceIds2.R2, ResourceIds2.S2,
								ResourceIds2.T2, ResourceIds2.V2, ResourceIds2.W2, ResourceIds2.X2, ResourceIds2.Y2,
								ResourceIds2.Z2, ResourceIds2.a3, ResourceIds2.b3, ResourceIds2.c3, ResourceIds2.d3,
								ResourceIds2.e3, ResourceIds2.g3, ResourceIds2.h3, ResourceIds2.i3, ResourceIds2.j3,
								ResourceIds2.k3, ResourceIds2.l3, ResourceIds2.m3, ResourceIds2.n3, ResourceIds2.o3,
								ResourceIds2.p3, ResourceIds2.r3, ResourceIds2.s3, ResourceIds2.t3, ResourceIds2.u3,
								ResourceIds2.v3, ResourceIds2.w3, ResourceIds2.x3, ResourceIds2.y3, ResourceIds2.z3,
								ResourceIds2.A3, ResourceIds2.C3, ResourceIds2.D3, ResourceIds2.E3, ResourceIds2.F3,
								ResourceIds2.G3, ResourceIds2.H3, ResourceIds2.I3, ResourceIds2.J3, ResourceIds2.K3,
								ResourceIds2.L3, ResourceIds2.N3, ResourceIds2.O3, ResourceIds2.P3, ResourceIds2.Q3,
								ResourceIds2.R3, ResourceIds2.S3, ResourceIds2.T3, ResourceIds2.U3, ResourceIds2.V3,
								ResourceIds2.W3, ResourceIds2.Y3, ResourceIds2.Z3, ResourceIds2.a4, ResourceIds2.b4,
								ResourceIds2.c4, ResourceIds2.d4, ResourceIds2.e4, ResourceIds2.f4, ResourceIds2.g4,
								ResourceIds2.h4, ResourceIds2.j4, ResourceIds2.k4, ResourceIds2.l4, ResourceIds2.m4,
								ResourceIds2.n4, ResourceIds2.o4, ResourceIds2.p4, ResourceIds2.q4, ResourceIds2.r4,
								ResourceIds2.s4, ResourceIds2.u4, ResourceIds2.v4, ResourceIds2.w4, ResourceIds2.x4,
								ResourceIds2.y4, ResourceIds2.z4, ResourceIds2.A4, ResourceIds2.B4, ResourceIds2.C4,
								ResourceIds2.D4, ResourceIds2.F4, ResourceIds2.G4, ResourceIds2.H4, ResourceIds2.I4,
								ResourceIds2.J4, ResourceIds2.K4, ResourceIds2.L4, ResourceIds2.M4, ResourceIds2.N4,
								ResourceIds2.O4, ResourceIds2.Q4, ResourceIds2.R4, ResourceIds2.S4, ResourceIds2.T4,
								ResourceIds2.U4, ResourceIds2.V4, ResourceIds2.W4, ResourceIds2.X4, ResourceIds2.Y4,
								ResourceIds2.Z4, ResourceIds2.b5, ResourceIds2.c5, ResourceIds2.d5, ResourceIds2.e5,
								ResourceIds2.f5, ResourceIds2.g5, ResourceIds2.h5, ResourceIds2.i5, ResourceIds2.j5,
								ResourceIds2.k5, ResourceIds2.m5, ResourceIds2.n5, ResourceIds2.o5, ResourceIds2.p5,
								ResourceIds2.q5, ResourceIds2.r5, ResourceIds2.s5, ResourceIds2.t5, ResourceIds2.u5,
								ResourceIds2.v5, ResourceIds2.x5, ResourceIds2.y5, ResourceIds2.z5, ResourceIds2.A5,
								ResourceIds2.B5, ResourceIds2.C5, ResourceIds2.D5, ResourceIds2.E5, ResourceIds2.F5,
								ResourceIds2.G5, ResourceIds2.I5, ResourceIds2.J5, ResourceIds2.K5, ResourceIds2.L5,
								ResourceIds2.M5, ResourceIds2.N5, ResourceIds2.O5, ResourceIds2.P5, ResourceIds2.Q5,
								ResourceIds2.R5, ResourceIds2.T5, ResourceIds2.U5, ResourceIds2.V5, ResourceIds2.W5,
								ResourceIds2.X5, ResourceIds2.Y5, ResourceIds2.Z5, ResourceIds2.a6, ResourceIds2.b6,
								ResourceIds2.c6, ResourceIds2.e6, ResourceIds2.f6, ResourceIds2.g6, ResourceIds2.h6,
								ResourceIds2.i6, ResourceIds2.j6, ResourceIds2.k6, ResourceIds2.l6, ResourceIds2.m6,
								ResourceIds2.n6, ResourceIds2.p6};

		final ImageView[] styleSlots = new ImageView[styleSlotIds.length];
		final ImageResources imageResources = ImageResources.getInstance();
		for(int i = 0; i < styleSlots.length; i++) {
			styleSlots[i] = findViewById(styleSlotIds[i]);
			// The slot index is kept in the view tag so each listener can read which slot was
			// clicked; the (Integer) cast in onClick depends on this tag being set.
			styleSlots[i].setTag(i);
			styleSlots[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					playClickSound();
					int itemId = (Integer) v.getTag();
					if (imageResources.isStyleUnlocked(itemId)) {
						// 前のやつをもとに戻す
						styleSlots[selectedStyleIndex].setBackgroundColor(Color.TRANSPARENT);
						styleSlots[itemId].setBackgroundResource(ResourceIds.styleSelected);
						updateStylePreview(itemId);
						selectedStyleIndex = itemId;
						// The choice is saved at once for the current widget id, even when that id
						// is INVALID_APPWIDGET_ID; the widget itself is told only later, by the
						// onPause broadcast.
						PreferenceStore.getInstance().setStyleIndex(appWidgetId, itemId);
						// バッジ消去
						if (imageResources.isStyleNew(itemId)) {
							imageResources.setStyleNew(itemId, false);
							// The slot's parent is cast to FrameLayout, so each style slot must
							// sit directly inside a FrameLayout in the layout.
							FrameLayout layout = (FrameLayout)(styleSlots[itemId].getParent());
							hideBadge(layout);
						}
					} else {
						showInfoDialog();
					}
				}
			});

			// Locked slots show a lock image but keep their listener, so clicking one opens the
			// info dialog instead of selecting it.
			if (imageResources.isStyleUnlocked(i)) {
				styleSlots[i].setImageResource(imageResources.getStyleIcon(i));
			} else {
				styleSlots[i].setImageResource(ResourceIds.styleLocked);
			}
			if (imageResources.isStyleNew(i)) {
				FrameLayout layout = (FrameLayout)(styleSlots[i].getParent());
				showBadge(layout);
			}
		}

		final ImageView[] backgroundSlots = new ImageView[backgroundSlotIds.length];
		for(int i = 0; i < backgroundSlots.length; i++) {
			backgroundSlots[i] = findViewById(backgroundSlotIds[i]);
			backgroundSlots[i].setTag(i);
			backgroundSlots[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					playClickSound();
					int itemId = (Integer) v.getTag();
					if (imageResources.isBackgroundUnlocked(itemId)) {
						// The previous highlight is cleared before the new one is set. This uses
						// selectedBackgroundIndex while it still holds the old value.
						backgroundSlots[selectedBackgroundIndex].setBackgroundColor(Color.TRANSPARENT);
						backgroundSlots[itemId].setBackgroundResource(ResourceIds.backgroundSelected);
						updateBackgroundPreview(itemId);
						selectedBackgroundIndex = itemId;
						PreferenceStore.getInstance().setBackgroundIndex(appWidgetId, itemId);

						// The alarm is rescheduled only when no widget id was passed and the
						// stored alarm flag is on, and only after background changes; style
						// changes never reach this branch.
						if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
							if(PreferenceStore.getInstance().isAlarmEnabled()) {
								AlarmScheduler.schedule(getApplicationContext());
							}
						}

						// バッジ消去
						if (imageResources.isBackgroundNew(itemId)) {
							imageResources.setBackgroundNew(itemId, false);
							// As with styles, each background slot must be the direct child of a
							// FrameLayout for this cast and hideBadge to work.
							FrameLayout layout = (FrameLayout)(backgroundSlots[itemId].getParent());
							hideBadge(layout);
						}
					} else {
						showInfoDialog();
					}
				}
			});

			if (imageResources.isBackgroundUnlocked(i)) {
				backgroundSlots[i].setImageResource(imageResources.getBackgroundIcon(i));
			} else {
				backgroundSlots[i].setImageResource(ResourceIds.backgroundLocked);
			}

			// Badges are added only while the screen is built, so a badge cleared by a click stays
			// hidden until the activity is created again.
			if (imageResources.isBackgroundNew(i)) {
				FrameLayout layout = (FrameLayout)(backgroundSlots[i].getParent());
				showBadge(layout);
			}
		}

		// Runs after both loops so every slot exists before one is highlighted. The stored index
		// must be below styleSlotIds.length, or this throws.
		selectedStyleIndex = PreferenceStore.getInstance().getStyleIndex(appWidgetId);
		// Restores the saved highlight and preview; it also sets the starting value that the first
		// style click clears.
		styleSlots[selectedStyleIndex].setBackgroundResource(ResourceIds.styleSelected);
		updateStylePreview(selectedStyleIndex);

		final ImageView stylePreview = findViewById(ResourceIds2.stylePreview);
		// Alpha is set once here. Later calls to updateStylePreview only swap the background
		// resource, so the alpha stays as set.
		applyOpacity(stylePreview);

		// Same rule as for the style: the stored background index must be below
		// backgroundSlotIds.length.
		selectedBackgroundIndex = PreferenceStore.getInstance().getBackgroundIndex(appWidgetId);
		// Same restore for the background: a stored index of 7 highlights backgroundSlots[7] and
		// shows BACKGROUND_IMAGES[7].
		backgroundSlots[selectedBackgroundIndex].setBackgroundResource(ResourceIds.backgroundSelected);
		updateBackgroundPreview(selectedBackgroundIndex);
	}

	/**
	 * Replaces only the top and bottom padding, using the status-bar and navigation-bar insets,
	 * and keeps the view's left and right padding. The insets are returned unconsumed, so child
	 * views still receive them.
	 */
	private static WindowInsetsCompat applySystemBarPadding(View view, WindowInsetsCompat insets) {
		int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
		int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
		view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), bottomInset);
		return insets;
	}

	/**
	 * Shown for locked slots. The dialog view is inflated with no parent, and the OK button's
	 * listener is attached after show(); OK plays the click sound and cancels the dialog.
	 */
	private void showInfoDialog() {
		LayoutInflater inflater = LayoutInflater.from(MemoKisekaeActivity.this);
		final View dialogView = inflater.inflate(LayoutResources.infoDialog, null);
		final CustomDialog dialog = new CustomDialog(MemoKisekaeActivity.this);
		dialog.setCustomView(dialogView);
		dialog.show();

        View btnOK = dialogView.findViewById(ResourceIds2.okButton);
        btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playClickSound();
		        dialog.cancel();	
			}
		});
	}

	/**
	 * Looks up the preview view on each call and sets BACKGROUND_IMAGES[index] as its background;
	 * the index must be within that array.
	 */
	private void updateBackgroundPreview(int index) {
		final ImageView backgroundPreview = findViewById(ResourceIds2.backgroundPreview);
		int previewResId = ImageResources.BACKGROUND_IMAGES[index];
		backgroundPreview.setBackgroundResource(previewResId);
	}

	private void applyOpacity(ImageView stylePreview) {
		// The stored alpha is divided by 100, so a stored value of 80 gives an alpha of 0.8 and
		// 100 gives a fully opaque preview.
		stylePreview.setAlpha(PreferenceStore.getInstance().getAlpha(appWidgetId) / 100f);
	}

	/**
	 * Sets STYLE_IMAGES[index] as the background of the style preview. It changes only the
	 * background, so the alpha from applyOpacity stays as set.
	 */
	private void updateStylePreview(int index) {
		final ImageView stylePreview = findViewById(ResourceIds2.stylePreview);
		int resId = ImageResources.STYLE_IMAGES[index];
		stylePreview.setBackgroundResource(resId);
	}

}
