package com.stack.ball.bonus.level;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.compete.in.speed.master.R;
import com.stack.ball.ads.AdFactory;
import com.stack.ball.bonus.CashAccount;
import com.stack.ball.delegate.bonus.BonusReward;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.SettingsStore;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class BsActivity extends Activity implements View.OnClickListener {
    private static String unitIdKey = "unitId";
    public volatile boolean firstRun = true;
    public volatile boolean closing = false;
    private TextView openButton;
    private TextView realOpenButton;
    private View closeButton;
    private TextView addText;
    private TextView hintText;
    private TextView label1;
    private TextView labelY;
    private Typeface typeface;
    private String unitId;
    private Timer timer;
    private RelativeLayout expressContainer;

    private BaseVideoView videoPlayer;

    private void updateViews() {
        float cash = CashAccount.getInstance(this).getCash();
        addText.setText("" + cash);

        float redMoney = SettingsStore.getRedMoney();
        hintText.setText("距离提现仅差 " + new DecimalFormat("######0.00").format(100.0f - redMoney));
        openButton.setTypeface(typeface);
        addText.setTypeface(typeface);
        label1.setTypeface(typeface);
        labelY.setTypeface(typeface);
    }

    private void onSetup() {
    }

    private void playVideo() {
        if (videoPlayer != null) {
            try {
                AssetFileDescriptor fd = getResources().getAssets().openFd("extension_video2.mp4");

                videoPlayer.setAssetFileDescriptor(fd);
                videoPlayer.setPlayerFactory(AndroidMediaPlayerFactory.create());
                videoPlayer.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP);
                videoPlayer.setLooping(true);
                videoPlayer.start();
            } catch (Exception e) {
                videoPlayer.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    private void loadAd(final RelativeLayout expressContainer) {
    }

    public static void startActivity(Context context, String unitId) {
        Intent intent = new Intent();
        intent.setClassName(AppUtil.getContext().getPackageName(), BsActivity.class.getName());
        intent.putExtra(unitIdKey, unitId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void scheduleAnimation() {
        if (timer != null) timer.cancel();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!closing) {
                    runOnUiThread(new BounceAnimRunnable());
                    firstRun = false;
                    scheduleAnimation();
                }
            }
        }, firstRun ? 0 : 1500);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open_real) {
            closing = true;
            AdFactory.getBonus().showRewardAd(this, "level_is_3");
            finish();
        } else if (v.getId() == R.id.btn_hongbao_close) {
            closing = true;
            finish();
            BonusReward.getInstance().onEvent("level_is", 0.0F);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtil.setFullScreen(this);
        setContentView(R.layout.activity_bonus);
        typeface = Typeface.createFromAsset(getAssets(), "Ten.ttf");
        videoPlayer = new BaseVideoView<>(this);

        unitId = getIntent().getStringExtra(unitIdKey);

        openButton = findViewById(R.id.btn_open);
        realOpenButton = findViewById(R.id.btn_open_real);
        addText = findViewById(R.id.tv_add);
        hintText = findViewById(R.id.tv_hint);
        label1 = findViewById(R.id.tv_1);
        labelY = findViewById(R.id.tv_y);
        closeButton = findViewById(R.id.btn_hongbao_close);
        updateViews();
        expressContainer = findViewById(R.id.express_container);

        realOpenButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        scheduleAnimation();
        onSetup();
    }

    @Override
    public void onDestroy() {
        closing = true;
        timer.cancel();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            if (videoPlayer.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
                videoPlayer.release();
            }

            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadAd(expressContainer);

        AppUtil.setFullScreen(this);
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        playVideo();
    }

    class BounceAnimRunnable implements Runnable {
        @Override
        public final void run() {
            Keyframe k0 = Keyframe.ofFloat(0.0f, 1f);
            Keyframe k1 = Keyframe.ofFloat(.3f, 1.3f);
            Keyframe k2 = Keyframe.ofFloat(.5f, 0.7f);
            Keyframe k3 = Keyframe.ofFloat(.7f, 1.1f);
            Keyframe k4 = Keyframe.ofFloat(.9f, 0.9f);
            Keyframe k5 = Keyframe.ofFloat(1f, 1f);
            PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k0, k1, k2, k3, k4, k5);

            Keyframe k00 = Keyframe.ofFloat(0.0f, 1f);
            Keyframe k11 = Keyframe.ofFloat(.3f, 0.8f);
            Keyframe k22 = Keyframe.ofFloat(.5f, 1.2f);
            Keyframe k33 = Keyframe.ofFloat(.7f, 0.9f);
            Keyframe k44 = Keyframe.ofFloat(.9f, 1.1f);
            Keyframe k55 = Keyframe.ofFloat(1f, 1f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, k00, k11, k22, k33, k44, k55);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(openButton, p1, p2);
            animator.setDuration(1000);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.start();
        }
    }
}
