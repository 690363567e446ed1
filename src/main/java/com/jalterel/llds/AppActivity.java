/*
 * Hosts the Cocos2d-x game surface and adds native features on top: permission-gated startup of
 * analytics, crash reporting and location, a bottom banner ad, a positioned native big-image ad, a
 * splash ad on return, a back-key exit dialog and calendar reminders. Each lifecycle callback is
 * forwarded to SDKWrapper, and several reset the static GameAction.app to this instance so
 * GameAction reaches the live activity. GameAction.isSelfActivity is shared state: it is set
 * before the app opens another screen itself and consumed in onStart to skip one splash.
 * Permission results come back under request codes 108 (startup) and 109 (calendar).
 */
package com.jalterel.llds;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cocos.analytics.CAAgent;
import com.jalterel.llds.pop.CommonDialog;
import com.jalterel.llds.pop.PopWindowUtil;
import com.jalterel.llds.pop.holder.ExitViewHolder;
import com.jalterel.llds.pop.holder.ProgressWindowHolder;
import com.jalterel.llds.receiver.AppReceiver;
import com.jalterel.llds.util.AdUtils;
import com.jalterel.llds.util.BadgeUtils;
import com.jalterel.llds.util.CalendarReminderUtils;
import com.jalterel.llds.util.DeviceUtils;
import com.jalterel.llds.util.GpsUtil;
import com.jalterel.llds.util.PermissionUtils;
import com.jalterel.llds.view.WhirlSquareLineViewV5;
import com.jalterel.sdk.interfaces.AdViewBannerListener;
import com.jalterel.sdk.manager.AdViewBannerManager;
import com.jalterel.sdk.model.natives.NativeAdModel;
import com.jalterel.sdk.view.AdViewLayout;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Builder of the progress pop-up from the latest showProgressDialog call; dimissProgressDialog
     * closes the window through it and then sets it to null.
     */
    private PopWindowUtil.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the SDK calls below so GameAction code they reach sees this activity;
        // onResume, onStart, onRestart, onNewIntent and onRequestPermissionsResult set it again.
        GameAction.app = AppActivity.this;

        SDKWrapper.getInstance().init(this);
        UMGameAgent.init(this);

        // start() runs here only when every permission is already granted; otherwise the request
        // goes out with code 108 and start() runs from onRequestPermissionsResult.
        if (PermissionUtils.checkAndApplyAllPermission(this, 108)) {
            start();
        }

        CAAgent.enableDebug(false);

        // Listens for screen-on and user-present broadcasts until onDestroy unregisters the
        // receiver; any exception during registration is swallowed so startup continues.
        try {
            appReceiver = new AppReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(appReceiver, intentFilter);
        } catch (Exception ex) {
        }
    }

    /**
     * Startup that waits for the permission request: marks GameAction.isPermission, initialises
     * ads, then configures analytics and crash reporting with one shared install channel and asks
     * GpsUtil for a location.
     */
    private void start() {
        GameAction.isPermission = true;
        GameAction.initygAD();
        // The second argument is the channel returned when the package carries none, so
        // UMConfigure and Bugly always receive the same channel string.
        String channel = WalleChannelReader.getChannel(getApplicationContext(), "gengxin");
        UMConfigure.init(this, getString(R.string.umeng_app_key), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        // 捕捉程序运行时的java异常
        MobclickAgent.setCatchUncaughtExceptions(true);

        //腾讯Bugly，crash上报服务
        Bugly.init(getApplicationContext(), getString(R.string.bugly_app_key), false);
        Bugly.setAppChannel(getApplicationContext(), channel);
        GpsUtil.getLocation(getApplicationContext());
    }

    /**
     * Code 108 always continues to start(), whatever grantResults holds, so the game starts even
     * if permissions were refused; code 109 runs calendarPermission only when
     * PermissionUtils.checkPermission accepts the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GameAction.app = AppActivity.this;
        if (requestCode == 108) {
            start();
        } else if (requestCode == 109) {
            if (PermissionUtils.checkPermission(grantResults)) {
                calendarPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a non-cancelable, covered pop-up without opening animation around a
     * ProgressWindowHolder whose "hidecancel" property is true, starts the holder's action and
     * queues the window through the PopWindowUtil singleton. Any exception is ignored, leaving no
     * dialog.
     */
    public void showProgressDialog() {
        try {
            builder = new PopWindowUtil.Builder(this);
            Map<String, Object> props = new HashMap<>();
            props.put("hidecancel", true);
            ProgressWindowHolder holder = new ProgressWindowHolder(getApplicationContext(), props, null);


            PopWindowUtil.PopWindow popWindow = builder.setCancelable(false)
                    .setCover(true)
                    .setHasOpenAnim(false)
                    .create(holder);

            holder.startAction();
            PopWindowUtil.getInstance().insertPop(popWindow);
        } catch (Exception exception) {
        }
    }

    /**
     * Closes only the window whose builder is stored; because the reference is cleared afterwards,
     * repeated calls do nothing.
     */
    public void dimissProgressDialog() {
        try {
            if (builder != null) {
                builder.closeWindow();
                builder = null;
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView);

        return glSurfaceView;
    }

    /**
     * The activity's android.R.id.content view, looked up lazily by initBanner and showBigImage.
     */
    FrameLayout contentView;
    AdViewLayout bannerAdView;
    FrameLayout bannerContainer;
    RelativeLayout bigImageContainer;
    WhirlSquareLineViewV5 lineViewV5;
    /**
     * Set true once the banner request is sent and never cleared in this class, so each activity
     * instance requests the banner at most once.
     */
    boolean isRequestBanner;
    AppReceiver appReceiver;
    /**
     * Static, so one Handler is shared by all instances; it posts the delayed banner request.
     */
    protected static final Handler handler = new Handler();

    /**
     * Lazily creates, once each, a full-width bottom-gravity container in the content view and the
     * banner AdViewLayout inside it; the container must exist first because the ad view is added
     * to it. Later calls reuse both.
     */
    private void initBanner() {
        if (contentView == null) {
            contentView = findViewById(android.R.id.content);
        }
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(this);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;

            contentView.addView(bannerContainer, layoutParams);

            contentView.setVisibility(View.VISIBLE);
        }

        if (bannerAdView == null) {
            // The banner key is read only when the view is first created, so a later key change
            // does not rebuild it.
            bannerAdView = AdViewBannerManager.getInstance(this).getAdViewLayout(getApplicationContext(), GameAction.getBannerKey());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            bannerAdView.setBackgroundColor(Color.WHITE);
            bannerContainer.addView(bannerAdView, layoutParams);
            bannerContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns at once without a banner key. Otherwise the container is made visible immediately
     * and the ad request goes out 300 ms later on the shared handler; after the first request,
     * calls only re-show the container.
     */
    public void showBanner() {
        if (TextUtils.isEmpty(GameAction.getBannerKey())) {
            return;
        }
        initBanner();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRequestBanner) {
                    isRequestBanner = true;
                    AdViewBannerManager.getInstance(getApplicationContext()).requestAd(AppActivity.this, GameAction.getBannerKey(), new AdViewBannerListener() {

                        @Override
                        public void onAdReady(String str) {
                            Log.i("GameAction", "onAdReady(" + str + ")");
                        }

                        @Override
                        public void onAdFailed(String str) {
                            Log.i("GameAction", "onAdFailed(" + str + ")");
                        }

                        @Override
                        public void onAdDisplay(String str) {
                            Log.i("GameAction", "onAdDisplay(" + str + ")");
                            GameAction.onEvent("bannerbaoguang");
                        }

                        @Override
                        public void onAdClick(String str) {
                            Log.i("GameAction", "onAdClick(" + str + ")");
                            // Marks the next onStart as caused by the app itself, so returning
                            // from the clicked ad's page does not trigger a splash.
                            GameAction.isSelfActivity = true;
                            GameAction.onEvent("bannerdianji");
                        }

                        @Override
                        public void onAdClose(String str) {
                            Log.i("GameAction", "onAdClose(" + str + ")");
                        }
                    });
                }
            }
        }, 300);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * initBanner runs first so bannerContainer is never null here, even if showBanner was never
     * called.
     */
    public void hideBanner() {
        initBanner();
        bannerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Set true by showBigImage and false by hideBigImage; only written in this class.
     */
    boolean isShowBigAd = true;

    /**
     * top and left are positions in a design space of width by height, turned into fractions and
     * scaled to screen pixels. Example: top 320 of height 1280 gives 0.25, so on a 2340-px-tall
     * screen the top margin is 585; left 90 of width 720 gives 0.125, which on a 1080-px-wide
     * screen is 135 px.
     */
    public void showBigImage(int top, int left, int width, int height, String key) {
        if (contentView == null) {
            contentView = findViewById(android.R.id.content);
        }
        // Created once, hidden, filling the content view; later calls reuse it and only change its
        // margins and children.
        if (bigImageContainer == null) {
            bigImageContainer = new RelativeLayout(this);
            bigImageContainer.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            contentView.addView(bigImageContainer, layoutParams);
        }
        isShowBigAd = true;
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // scale the game's design coordinates to screen pixels
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bigImageContainer.getLayoutParams();
        float topScale = (float) top / height;
        float leftScale = (float) left / width;

        int leftmargin = (int) (leftScale * screenWidth);
        int topmargin = (int) (topScale * screenHeight);
        Log.i("GameAction", "showBigImage(" + topmargin + "," + leftmargin + ")");
        if (height / width < 2.0) {
            layoutParams.topMargin = topmargin + DeviceUtils.getNavigationBarHeight(this) / 2;
        } else {
            layoutParams.topMargin = topmargin;
        }
        layoutParams.topMargin = topmargin;
        layoutParams.leftMargin = leftmargin;
        // Using the left margin on both sides keeps the container horizontally centred.
        layoutParams.rightMargin = leftmargin;
        bigImageContainer.setLayoutParams(layoutParams);

        // Maps the window key to a pair of analytics event names for show and click; an unknown or
        // empty key leaves both names empty.
        String showEvent = "";
        String clickEvent = "";
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.equals(key, "tixiandatuchuangkou")) {
                showEvent = "tixiandatuzhanshi";
                clickEvent = "tixiandatudianji";
            } else if (TextUtils.equals(key, "mianfeizuanshidatuchuangkou")) {
                showEvent = "mianfeizuanshidatu";
                clickEvent = "mianfeizuanshidianji";
            } else if (TextUtils.equals(key, "baoxiangdatuchuangkou")) {
                showEvent = "baoxiangdatuzhanshi";
                clickEvent = "baoxiangdatudianji";
            } else if (TextUtils.equals(key, "huoquzuanshidatuchuangkou")) {
                showEvent = "zuanshitanchuangzhanshi";
                clickEvent = "zuanshitanchuangdianji";
            } else if (TextUtils.equals(key, "jinbidatuchuangkou")) {
                showEvent = "jinbidatuzhanshi";
                clickEvent = "jinbidatudianji";
            } else if (TextUtils.equals(key, "huiguidatuchuangkou")) {
                showEvent = "huiguidatuzhanshi";
                clickEvent = "huiguidatudianji";
            }
        }
        try {
            final NativeAdModel natAdModel = AdUtils.getNativeTempAd(this, GameAction.getBigImageKey("tixiandatuchuangkou"));
            // No ad available: the container is cleared and hidden, and the method ends without
            // adding anything.
            if (natAdModel == null) {
                bigImageContainer.removeAllViews();
                bigImageContainer.setVisibility(View.GONE);
            } else {
                // Two display paths. An express-ad origin reports show and click through its own
                // interaction listener and supplies its own view; any other model is shown via
                // onDisplay, its show event is sent at once, and clicks on the whole container are
                // forwarded to natAdModel.onClick.
                if (natAdModel.getOrigin() instanceof TTNativeExpressAd) {
                    TTNativeExpressAd mTTAd = (TTNativeExpressAd) natAdModel.getOrigin();
                    final String event_zhanshi = showEvent;
                    final String event_dianji = clickEvent;
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            GameAction.onEvent(event_dianji);
                            GameAction.isSelfActivity = true;
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            GameAction.onEvent(event_zhanshi);
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                        }
                    });
                    bigImageContainer.setVisibility(View.VISIBLE);
                    bigImageContainer.removeAllViews();
                    View adView = mTTAd.getExpressAdView();
                    // The id lets the animated line view below align its bottom to the ad view via
                    // ALIGN_BOTTOM.
                    adView.setId(R.id.ad_view_id);

                    adView.setBackgroundColor(Color.WHITE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adView.setPadding(0, 0, 0, 10);
                    // Horizontal margins of 20 px, top margin of 10 px and bottom padding of 10 px
                    // around the centred ad.
                    params.setMargins(20, 10, 20, 0);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    bigImageContainer.addView(adView, params);
                } else {
                    bigImageContainer.setVisibility(View.VISIBLE);
                    bigImageContainer.removeAllViews();
                    View adView = natAdModel.getAdView();
                    adView.setId(R.id.ad_view_id);

                    adView.setBackgroundColor(Color.WHITE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adView.setPadding(0, 0, 0, 10);
                    params.setMargins(20, 10, 20, 0);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    natAdModel.onDisplay(bigImageContainer);
                    GameAction.onEvent(showEvent);

                    final String event_dianji = clickEvent;
                    bigImageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            natAdModel.onClick(v);
                            GameAction.isSelfActivity = true;
                            GameAction.onEvent(event_dianji);
                        }
                    });

                    bigImageContainer.addView(adView, params);
                }

                // When the ad reports itself available, an animated line view is laid over its
                // bottom edge; the field keeps a reference so hideBigImage can stop the animation.
                if (natAdModel.isAdAvailable()) {

                    lineViewV5 = new WhirlSquareLineViewV5(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ad_view_id);

                    bigImageContainer.addView(lineViewV5, params);
                    lineViewV5.startAnim();
                }
            }

        } catch (Exception exx) {
        }

    }

    /**
     * Clears the flag even when the container was never created; otherwise removes the ad, hides
     * the container and stops and drops the line animation.
     */
    public void hideBigImage() {
        isShowBigAd = false;
        if (bigImageContainer == null) {
            return;
        }
        bigImageContainer.removeAllViews();
        bigImageContainer.setVisibility(View.GONE);

        if (lineViewV5 != null) {
            lineViewV5.endAnim();
            lineViewV5 = null;
        }
    }

    /**
     * Three gates must pass: a splash key exists, the time check below, and
     * GameAction.isShowSplash(). Setting isSelfActivity first means the onStart after
     * SplashActivity returns does not launch a second splash.
     */
    public void showSplash() {

        if (TextUtils.isEmpty(GameAction.getSplashKey())) {
            return;
        }
        // Skipped when the app comes back less than 30 seconds (30 * 1000 ms) after onStop set
        // pauseTime.
        if ((System.currentTimeMillis() - pauseTime) < 30 * 1000) {
            return;
        }
        if (!GameAction.isShowSplash()) {
            return;
        }
        GameAction.isSelfActivity = true;
        Intent it = new Intent(this, SplashActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    /**
     * Zero until the first onStop, so the first showSplash call passes the 30-second check because
     * the gap from zero is far larger.
     */
    private long pauseTime;

    @Override
    protected void onResume() {
        super.onResume();
        GameAction.app = AppActivity.this;
        // Resets the launcher badge count to 0 every time the activity comes to the foreground.
        BadgeUtils.setCount(0, this);
        Log.i(AppActivity.class.getName(), "=====================GameAction.app=33");
        UMGameAgent.onResume(this);
        SDKWrapper.getInstance().onResume();
        // CAAgent callbacks are forwarded only after it reports being initialised, here and in
        // onPause and onDestroy.
        if (CAAgent.isInited())
            CAAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        SDKWrapper.getInstance().onPause();
        if (CAAgent.isInited())
            CAAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(AppActivity.class.getName(), "=====================GameAction.app=des");
        SDKWrapper.getInstance().onDestroy();
        if (CAAgent.isInited())
            CAAgent.onDestroy();
        unregisterReceiver(appReceiver);
        UMGameAgent.onKillProcess(getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        GameAction.app = AppActivity.this;

        Log.i(AppActivity.class.getName(), "=====================GameAction.app=44");
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    /**
     * isSelfActivity acts as a one-shot flag: if set, it is cleared and the splash is skipped
     * once; otherwise showSplash runs. This happens before super.onStart.
     */
    @Override
    protected void onStart() {
        Log.i("GameAction", "onStart()");
        if(!GameAction.isSelfActivity){
            showSplash();
        }else{
            GameAction.isSelfActivity = false;
        }
        SDKWrapper.getInstance().onStart();
        super.onStart();
        GameAction.app = AppActivity.this;
        Log.i(AppActivity.class.getName(), "=====================GameAction.app=55");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameAction.app = AppActivity.this;
        Log.i(AppActivity.class.getName(), "=====================GameAction.app=66");
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorded on every stop so showSplash can measure how long the app was away.
        pauseTime = System.currentTimeMillis();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The back key's up event is not passed to super: it opens the exit dialog and the method
     * returns false. The down event and all other keys go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean b = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("keycoude", "KEYCODE_BACK is click");
            showBackDialog();
            b = false;
        } else {
            b = super.dispatchKeyEvent(event);
        }

        return b;
    }

    /**
     * Reports the dialog display, then builds a CommonDialog from the inflated layout. Cancel only
     * dismisses; Exit dismisses, reports process end to UMGameAgent and finishes this activity.
     */
    private void showBackDialog() {
        GameAction.onEvent("xianshituichutanchuang");
        View backDialog = LayoutInflater.from(this).inflate(R.layout.layout_back_dialog, null, false);
        ExitViewHolder exitViewHolder = new ExitViewHolder(this, backDialog);

        CommonDialog dialog = new CommonDialog(this, backDialog, R.style.custom_dialog, 0.8f);
        exitViewHolder.setBtnCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        exitViewHolder.setBtnExit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                UMGameAgent.onKillProcess(getApplicationContext());
                AppActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Asks for both calendar permissions with code 109; if they are already granted the reminders
     * are written at once, otherwise after the result arrives.
     */
    public void setCheckinRemind() {
        if (PermissionUtils.checkAndApplyPermission(this, Constant.PERMISSIONS_CALENDAR, 109)) {
            calendarPermission();
        }
    }

    /**
     * Re-checks read and write permission, since it is also reached from the permission result.
     * Each reminder slot is added only when checkCalendarEvent finds no event for the app name in
     * that slot's window, so repeated calls do not add duplicates.
     */
    private void calendarPermission() {
        if (!PermissionUtils.checkPermission(this, Constant.PERMISSIONS_CALENDAR[0]) || !PermissionUtils.checkPermission(this, Constant.PERMISSIONS_CALENDAR[1])) {
            return;
        }
        GameAction.calendarStatus = 1;

        String[] title = new String[]{
                "【连连大师】发红包啦，启动游戏即可领取哦~",
                "【连连大师】有一大波福利等待领取，马上行动！"
        };

        // The date stays today's and the seconds and milliseconds are cleared, so every call gives
        // the same 08:00:00.000 and 12:00:00.000 today, even when those times have already passed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        long startTime8 = calendar.getTimeInMillis();

        // The end times at 09:00 and 13:00 make one-hour search windows for the existing-event
        // checks.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        long endTime9 = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        long startTime12 = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);
        long endTime13 = calendar.getTimeInMillis();

        boolean isHas8 = CalendarReminderUtils.checkCalendarEvent(this, getString(R.string.app_name), startTime8, endTime9);
        boolean isHas12 = CalendarReminderUtils.checkCalendarEvent(this, getString(R.string.app_name), startTime12, endTime13);


        if (!isHas8) {
            CalendarReminderUtils.addCalendarEvent(this, title[0], "", startTime8, 0);
        }
        if (!isHas12) {
            CalendarReminderUtils.addCalendarEvent(this, title[1], "", startTime12, 0);
        }
    }
}
