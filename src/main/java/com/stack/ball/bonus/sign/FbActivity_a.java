/*
 * Full-screen daily sign-in reward screen. onCreate finds the views, starts looping animations and
 * builds the six-day coin row, which also advances the stored sign-in count. An optional first
 * panel lets the user set or clear the bonus flag before the sign-in panel shows; when the bonus
 * feature is off, the sign-in panel appears at once. The four dismiss controls all go through
 * playExitAnimation, which finishes the activity and, when a reward applies, reports its amount to
 * BonusReward. The static startActivity launches the screen from outside and shares the static
 * dayCount with the day list.
 */
package com.stack.ball.bonus.sign;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.compete.in.speed.master.R;
import com.stack.ball.bean.SignInBean;
import com.stack.ball.delegate.bonus.BonusReward;
import com.stack.ball.permission.OnGrantedListener;
import com.stack.ball.permission.PermissionHandler;
import com.stack.ball.stats.EventReporter;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.DateUtil;
import com.stack.ball.util.MainThread;
import com.stack.ball.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FbActivity_a extends Activity implements OnGrantedListener, EasyPermissions.RationaleCallbacks {

    /**
     * Shared by the day list and by startActivity's all-days-signed test. createSignInBeans resets
     * it to the coin array's length, 6, before initDayList loops over it.
     */
    public static int dayCount = 6;

    private PermissionHandler permissionHelper;
    private View firstPanel;
    private View secondPanel;
    private View openButton;
    private View lightView;
    private View handView;
    private ImageView closeButton;
    private ImageView secondCloseButton;
    private TextView numText;
    private TextView leftText;
    private TextView continueText;
    private TextView coinText;

    private FrameLayout signLayout;

    private Typeface typeface;
    private View parentView;

    /**
     * Fills one inflated day cell. The current day gets the fl_now marker, the label 已签 and red
     * coin and day text. The next-day flag only reveals tv_take and iv_index and never hides them.
     */
    private void bindDayItem(View view, SignInBean bean) {
        TextView tvCoin = view.findViewById(R.id.tv_coin);
        TextView tvTake = view.findViewById(R.id.tv_take);
        ImageView ivIndex = view.findViewById(R.id.iv_index);
        View vLine = view.findViewById(R.id.v_line);
        View flNow = view.findViewById(R.id.fl_now);
        TextView tvDay = view.findViewById(R.id.tv_day);
        tvCoin.setText(bean.getCoin() + "元");
        if (bean.isNow()) {
            flNow.setVisibility(View.VISIBLE);
            tvDay.setText("已签");
            tvDay.setTextColor(AppUtil.getColor(R.color.sign_red));
            tvCoin.setTextColor(AppUtil.getColor(R.color.sign_red));
        } else {
            flNow.setVisibility(View.GONE);
            tvDay.setText(bean.getDayName());
        }
        if (bean.isTmw()) {
            tvTake.setVisibility(View.VISIBLE);
            ivIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks the whole screen toward its centre while moving it 300dp up over 500ms. Fill-after
     * keeps it collapsed until finish() runs in the end callback. The reward is reported only once
     * the animation completes; for example, playExitAnimation(true, 66) reports 66 under
     * sign_reward.
     */
    private void playExitAnimation(final boolean gotReward, final float amount) {
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                ScaleAnimation.RELATIVE_TO_SELF, 0f,
                ScaleAnimation.ABSOLUTE, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0f,
                ScaleAnimation.ABSOLUTE, -AppUtil.dpToPx(300));
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(500);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                if (gotReward) {
                    BonusReward.getInstance().onEvent("sign_reward", amount);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        parentView.setAnimation(set);
        parentView.startAnimation(set);
    }


    /**
     * Sets up the opt-in panel. The open button pulses between 90% and 130% scale every 600ms, and
     * the hand swings from -10 to 12 degrees around a point near its lower right; both reverse
     * forever. They are attached with setAnimation rather than started, so they run when the views
     * are drawn.
     */
    private void initAnimations() {
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.3f, 0.9f, 1.3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        openButton.setAnimation(animation);

        openButton.setOnClickListener((v) -> onOpenClick(v));
        secondCloseButton.setOnClickListener((v) -> onSmallCloseClick(v));

        RotateAnimation rotateAnimation =
                new RotateAnimation(-10f, 12f, RotateAnimation.RELATIVE_TO_SELF, 0.78f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.73f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        handView.setAnimation(rotateAnimation);

        TextView info2 = findViewById(R.id.tv1_info2);
        TextView num = findViewById(R.id.tv1_num);
        info2.setTypeface(typeface);
        num.setTypeface(typeface);
        secondCloseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the second panel's texts and binds its two exits. Continue sets the flag and exits
     * with a reward of 66; close clears it and exits with none.
     */
    private void initTextViews() {
        TextView info2 = findViewById(R.id.tv_info2);
        info2.setTypeface(typeface);
        continueText.setTypeface(typeface);
        numText.setTypeface(typeface);
        leftText.setTypeface(typeface);

        continueText.setOnClickListener((v) -> onContinueClick(v));
        closeButton.setOnClickListener((v) -> onCloseClick(v));
    }

    /**
     * Must run before any call to showSignPanel, since it assigns signLayout. The coin value is
     * captured once into coinFinal, so both sign listeners pay the amount computed here even if
     * the stored count changes later.
     */
    private void initDayList() {
        signLayout = findViewById(R.id.ly_sign);
        TextView tvSign = findViewById(R.id.tv_continue_sign);
        tvSign.setTypeface(typeface);
        coinText = findViewById(R.id.tv_get_coin);
        LinearLayout dayContainer = findViewById(R.id.day_container);
        List<SignInBean> list = createSignInBeans();
        // Stays 0 when no bean is flagged as now. The now flag sits at index count - 1, so with a
        // stored count of 6 it is the sixth day.
        int coinNow = 0;
        for (SignInBean bean : list) {
            if (bean.isNow()) {
                Log.i("signin", "count=" + SettingsStore.getSignInCount() + ", FbonusUser=" + SettingsStore.isFbUser());
                coinNow = bean.getCoin();
                coinText.setText("解锁" + coinNow + "¥");
            }
        }
        final int coinFinal = coinNow;
        tvSign.setOnClickListener((v) -> {
            onSignClick(coinFinal, v);
        });
        signLayout.setOnClickListener((v) -> {
            onLayoutClick(coinFinal, v);
        });
        // dayCount is 6 here because createSignInBeans has just set it, matching the list size so
        // that list.get(i) stays in range.
        for (int i = 0; i < dayCount; i++) {
            View view = AppUtil.inflateView(R.layout.layout_sign_in_item);
            bindDayItem(view, list.get(i));
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            dayContainer.addView(view, layoutParams);
        }
    }

    /**
     * Updates and increments the stored sign-in state, then flags cells by the new count. For
     * example, a stored count of 3 gives dayOrdinal 2, so the third cell (3天, 10 coins) matches
     * the third constructor argument and the fourth cell matches the first. With a count of 6,
     * dayOrdinalNow is 6, which matches no index.
     */
    private List<SignInBean> createSignInBeans() {
        SettingsStore.updateSignIn();
        SettingsStore.incrementSignInCount(dayCount);
        int[] coinArray = {5, 8, 10, 12, 15, 16};
        dayCount = coinArray.length;
        int dayOrdinal = SettingsStore.getSignInCount() - 1;
        int dayOrdinalNow = dayOrdinal + 1;
        List<SignInBean> list = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            list.add(new SignInBean(dayOrdinalNow == i, coinArray[i], dayOrdinal == i, (i + 1) + "天"));
        }
        return list;
    }

    /**
     * The glow's height is set to the screen width. It spins two full turns over 400,000ms, which
     * is one turn per 200 seconds, and restarts without a pause.
     */
    private void startLightRotation() {
        lightView.getLayoutParams().height = AppUtil.getScreenWidth();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 2,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration( 200 * 2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        lightView.setAnimation(rotateAnimation);
    }

    /**
     * Opt-in from the first panel. It sets the bonus flag and replaces the unlock text with +66¥
     * before showing the sign panel, so with a stored count of 1 a sign pays 66.
     */
    private void onOpenClick(View view) {
        SettingsStore.clearFb();
        SettingsStore.setFbUser(true);
        secondCloseButton.setVisibility(View.GONE);
        showSignPanel();
        coinText.setText("+66¥");
        EventReporter.reportEvent("buk");
    }

    /**
     * Opt-out: the same panel switch, but it clears the bonus flag, so signing pays the day's
     * coins instead.
     */
    private void onSmallCloseClick(View view) {
        SettingsStore.clearFb();
        SettingsStore.setFbUser(false);
        secondCloseButton.setVisibility(View.GONE);
        showSignPanel();
        EventReporter.reportEvent("bdy");
    }

    /**
     * Flag writes placed after playExitAnimation still land before its end callback, which runs
     * about 500ms later.
     */
    private void onContinueClick(View view) {
        SettingsStore.clearFb();
        playExitAnimation(true, 66);
        EventReporter.reportEvent("buk");
        SettingsStore.setFbUser(true);
    }

    private void onCloseClick(View view) {
        SettingsStore.clearFb();
        playExitAnimation(false, 0);
        EventReporter.reportEvent("bdy");
        SettingsStore.setFbUser(false);
    }

    // First sign-in of a bonus user pays 66, other bonus users get nothing here, the rest get the day's coins
    private void onSignClick(int coinNow, View view) {
        // Example: a count of 3 with the bonus flag set gives 0. A count of 3 without the flag
        // gives coinNow, which is 10 from the coin array.
        playExitAnimation(true, (SettingsStore.getSignInCount() == 1 && SettingsStore.isFbUser()) ? 66 : (!SettingsStore.isFbUser() ? coinNow : 0));
    }

    /**
     * Tapping anywhere on the sign layout applies the same payout rule as the sign button.
     */
    private void onLayoutClick(int coinNow, View view) {
        playExitAnimation(true, (SettingsStore.getSignInCount() == 1 && SettingsStore.isFbUser()) ? 66 : (!SettingsStore.isFbUser() ? coinNow : 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_a);
        permissionHelper = new PermissionHandler(this, this);
        // The flag is cleared before the request, so the permission prompt is tried only on the
        // first launch that finds it set.
        if (SettingsStore.isFirstPermission()) {
            SettingsStore.clearFirstPermission();
            permissionHelper.requestPermissions();
        }
        typeface = Typeface.createFromAsset(getAssets(), "Ten.ttf");
        parentView = findViewById(R.id.parent);
        firstPanel = findViewById(R.id.ly1);
        secondPanel = findViewById(R.id.ly2);
        openButton = findViewById(R.id.iv_open);
        lightView = findViewById(R.id.iv_light);
        handView = findViewById(R.id.iv_hand);
        closeButton = findViewById(R.id.fb_close);
        secondCloseButton = findViewById(R.id.fb1_close);
        numText = findViewById(R.id.tv_num);
        leftText = findViewById(R.id.tv_left);
        continueText = findViewById(R.id.tv_continue);
        EventReporter.reportEvent("bop");
        // All views must be found before these calls. initDayList must also come before
        // showSignPanel, which uses signLayout.
        startLightRotation();
        initAnimations();
        initTextViews();
        initDayList();
        // With the bonus feature off, the opt-in panel is skipped and the sign panel shows at
        // once.
        if(!SettingsStore.isFbEnabled()){
            showSignPanel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user can dismiss the screen only through its own controls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        permissionHelper.onRationaleAccepted(requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        permissionHelper.onRationaleDenied(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // After a delay, opens the sign-in screen unless the user already signed in today or finished all days
    public static void startActivity(final Context context) {
        // The checks run when the delayed task fires, ten seconds later, not at call time.
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                long signInTime = SettingsStore.getSignInTime();
                String dayDate = DateUtil.formatDate(signInTime);
                long now = System.currentTimeMillis();
                String nowDate = DateUtil.formatDate(now);
                int dayCountLast = SettingsStore.getSignInCount();
                boolean isFullSign = dayCountLast >= dayCount;
                // A launch needs a stored sign-in time in the past, a different formatted date and
                // fewer signs than dayCount. For example, a count of 6 against a dayCount of 6
                // counts as fully signed and blocks the launch.
                if (now > signInTime && !TextUtils.equals(nowDate, dayDate) && !isFullSign) {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), FbActivity_a.class.getName());
                    // Needed because the given context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }, 10 * 1000);
    }

    /**
     * Switches from the opt-in panel to the sign-in layout. It can be called only after
     * initDayList has assigned signLayout.
     */
    private void showSignPanel() {
        firstPanel.setVisibility(View.GONE);
        secondCloseButton.setVisibility(View.GONE);
        signLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGranted() {
    }
}
