/*
 * Plays a draw animation, then shows either a drawn image or an empty state, plus a button that
 * offers a rewarded ad for an extra draw. initLayout starts the GachaAnimImageView. Its end
 * listener reads the pending result from ImageResources, plays a sound, and calls showGachaResult
 * or showEmptyState; both of those call setupRewardButton. The button appears only while
 * ImageResources reports it is not empty. Its click shows a rewarded ad, and the reward triggers a
 * new draw whose image is shown in a dialog. A permission banner, refreshed in every onResume,
 * asks for notification access first and for exact alarms second.
 */
package org.garvivo.android.sunaomemo.ui;

import app.permission.ImageResources;
import app.permission.LayoutResources;
import app.permission.PermissionUtils;
import app.permission.ResourceIds;
import app.permission.ResourceIds2;
import app.permission.StringResources;

import app.promo.AnalyticsTracker;
import app.promo.BannerAdManager;
import app.promo.CustomDialog;
import app.promo.PreferenceStore;
import app.promo.RewardedAdManager;
import app.promo.SoundManager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.garvivo.android.sunaomemo.view.GachaAnimImageView;

public class GachaActivity extends Activity {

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

    /**
     * Each call creates a new BannerAdManager, loads its default banner and places it in the
     * adContainer layout.
     */
    private void setupAdBanner() {
        final LinearLayout adLayout = findViewById(ResourceIds2.adContainer);
        final BannerAdManager adHelper = new BannerAdManager(this);
        adHelper.loadDefaultBanner();
        adHelper.addBannerTo(adLayout);
    }

    private void showEmptyState() {
        // The same loading-to-content swap is done in showGachaResult, so both branches of the
        // animation end with the content view showing.
        findViewById(ResourceIds2.loadingView).setVisibility(View.GONE);
        findViewById(ResourceIds2.contentView).setVisibility(View.VISIBLE);

        TextView messageText = findViewById(ResourceIds2.messageText);
        messageText.setText(StringResources.emptyResultMessage);

        ImageView resultImage = findViewById(ResourceIds2.resultImage);
        // No image was drawn in this branch, so the result image is hidden instead of being left
        // with whatever resource it had.
        resultImage.setVisibility(View.GONE);

        setupRewardButton(StringResources.emptyResultButtonText);
    }

    private void setupRewardButton(final int buttonTextResId) {
        final Button rewardButton = findViewById(ResourceIds2.rewardButton);
        // When isEmpty is true the button is hidden, and neither the click listener nor the
        // rewarded ad load is set up, so no ad is requested.
        if (ImageResources.getInstance().isEmpty()) {
            rewardButton.setVisibility(View.GONE);
        } else {
            rewardButton.setText(buttonTextResId);
            rewardButton.setVisibility(View.VISIBLE);
            rewardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reward callback hides the button before drawing, so this screen offers
                    // the extra draw from one button press.
                    RewardedAdManager.getInstance().showRewardedAd(GachaActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            findViewById(ResourceIds2.rewardButton).setVisibility(View.GONE);

                            // drawResult is a new draw, separate from the pending result the
                            // animation showed. If hasResult is false, no dialog or sound follows
                            // and the button stays hidden.
                            ImageResources.GachaResult result = ImageResources.getInstance().drawResult();
                            if (result.hasResult) {

                                View dialogLayout = LayoutInflater.from(GachaActivity.this).inflate(LayoutResources.layoutRewardDialog, null);
                                final CustomDialog dialog = new CustomDialog(GachaActivity.this);
                                dialog.setCustomView(dialogLayout);
                                ImageView dialogImage = dialogLayout.findViewById(ResourceIds2.dialogImage);
                                // A rarity of 1 picks from rareImages and any other value picks
                                // from commonImages, using index into that array. showGachaResult
                                // uses the same rule, so the two places must stay in step.
                                if (result.rarity == 1) {
                                    dialogImage.setImageResource(ImageResources.rareImages[result.index]);
                                } else {
                                    dialogImage.setImageResource(ImageResources.commonImages[result.index]);
                                }
                                // Touches outside the dialog don't close it; only the close button
                                // registered below cancels it.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();


                                dialogLayout.findViewById(ResourceIds2.dialogClose).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.cancel();
                                    }
                                });
                                // The reward is marked claimed only when the draw produced a
                                // result, which matches the animation branch.
                                PreferenceStore.getInstance().setRewardClaimed(true);
                                if (PreferenceStore.getInstance().isSoundEnabled()) {
                                    SoundManager.getInstance().playFourthSound(getApplicationContext());
                                }
                            }
                        }
                    });
                }
            });

            // When the ad loads, the button gets the enabled background; onAdFailed leaves the
            // button as it was in the layout.
            RewardedAdManager.RewardedAdCallback callback = new RewardedAdManager.RewardedAdCallback() {
                @Override
                public void onAdLoaded() {
                    rewardButton.setBackgroundResource(ResourceIds.buttonEnabled);
                    rewardButton.setClickable(true);
                }
                @Override
                public void onAdFailed() {
                }
            };
            // A new load is requested every time setupRewardButton runs while ImageResources is
            // not empty.
            RewardedAdManager.getInstance().loadPrimaryRewardedAd(this, callback);
        }
    }

    private void showGachaResult(final ImageResources.GachaResult result) {
        findViewById(ResourceIds2.loadingView).setVisibility(View.GONE);
        findViewById(ResourceIds2.contentView).setVisibility(View.VISIBLE);

        TextView messageText = findViewById(ResourceIds2.messageText);
        messageText.setText(StringResources.gachaResultMessage);

        ImageView resultImage = findViewById(ResourceIds2.resultImage);
        // Uses the same rarity rule as the reward dialog: 1 means rareImages, anything else means
        // commonImages.
        if (result.rarity == 1) {
            resultImage.setImageResource(ImageResources.rareImages[result.index]);
        } else {
            resultImage.setImageResource(ImageResources.commonImages[result.index]);
        }

        setupRewardButton(StringResources.gachaResultButtonText);
    }

    private void initLayout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(LayoutResources.layoutGacha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ResourceIds2.rootView), (v, insets) -> applySystemBarPadding(v, insets));
        }

        findViewById(ResourceIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // ガチャアニメーション
        GachaAnimImageView gachaAnim = findViewById(ResourceIds2.gachaAnim);
        gachaAnim.setOnAnimationEndListener(new GachaAnimImageView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The setting is read once, so the reload and whichever sound follows both use the
                // same value.
                final boolean isSoundEnabled = PreferenceStore.getInstance().isSoundEnabled();
                if (isSoundEnabled) {
                    // The second sound, which started together with the animation, is reloaded
                    // when the animation ends, but only while sound is enabled.
                    SoundManager.getInstance().reloadSecondSound(getApplicationContext());
                }
                final ImageResources.GachaResult result = ImageResources.getInstance().getPendingResult();
                // A pending result with hasResult false gets the third sound and the empty state.
                // Otherwise the fourth sound plays, the image is shown and the reward is marked
                // claimed.
                if (result.hasResult == false) {
                    if (isSoundEnabled) {
                        SoundManager.getInstance().playThirdSound(getApplicationContext());
                    }
                    showEmptyState();
                } else {
                    if (isSoundEnabled) {
                        SoundManager.getInstance().playFourthSound(getApplicationContext());
                    }
                    showGachaResult(result);
                    PreferenceStore.getInstance().setRewardClaimed(true);
                }
            }
        });
        gachaAnim.start();
        // The second sound starts right after the animation does, and only if sound is enabled at
        // that moment.
        if (PreferenceStore.getInstance().isSoundEnabled()) {
            SoundManager.getInstance().playSecondSound();
        }

        // The click follows the same order as onResume: notification settings first, and exact
        // alarm settings only once notifications are on. If both are allowed, the click does
        // nothing and logs nothing.
        findViewById(ResourceIds2.permissionBanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知許可されていなければ、通知設定を表示
                if (!PermissionUtils.areNotificationsEnabled(getApplicationContext())) {
                    PermissionUtils.openNotificationSettings(getApplicationContext());
                    AnalyticsTracker.getInstance().logClick("permission", "notification");
                    // 通知許可されていて、アラーム許可されていなければ、アラーム設定を表示
                } else if (!PermissionUtils.canScheduleExactAlarms(GachaActivity.this)) {
                    PermissionUtils.openExactAlarmSettings(getApplicationContext());
                    AnalyticsTracker.getInstance().logClick("permission", "alarm");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initLayout();
        setupAdBanner();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The checks run on every resume, so the banner updates when the user comes back from the
        // settings screens that the banner click opens.
        TextView textView;
        // 通知許可されていなければ、通知設定を促すメッセージを表示
        if (!PermissionUtils.areNotificationsEnabled(getApplicationContext())) {
            findViewById(ResourceIds2.permissionBanner).setVisibility(View.VISIBLE);
            textView = findViewById(ResourceIds2.permissionMessage);
            textView.setText(StringResources.notificationPermissionMessage);
            AnalyticsTracker.getInstance().logImpression("permission_message", "notification");
            // 通知許可されていて、アラーム許可されていなければ、アラーム設定を促すメッセージを表示
        } else if (!PermissionUtils.canScheduleExactAlarms(GachaActivity.this)) {
            findViewById(ResourceIds2.permissionBanner).setVisibility(View.VISIBLE);
            textView = findViewById(ResourceIds2.permissionMessage);
            textView.setText(StringResources.alarmPermissionMessage);
            AnalyticsTracker.getInstance().logImpression("permission_message", "alarm");
        } else {
            // The banner is hidden only when both notifications and exact alarms are allowed.
            findViewById(ResourceIds2.permissionBanner).setVisibility(View.GONE);
        }
    }
}
