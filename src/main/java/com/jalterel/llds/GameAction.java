/*
 * A static bridge between the game and Android-side services. It reads per-placement ad unit keys
 * from the application manifest metadata, sets up and drives the reward, banner, native,
 * interstitial, full-screen and splash ad managers, forwards analytics events, and opens the
 * in-app web, cash and clock screens. All state lives in static fields, and UI work is posted
 * through the shared AppActivity in app, so most methods return early while app is null. A video
 * request sets videostatus to 1, listener callbacks move it to 2 or -1, and the game polls
 * checkVideoStatus to read and clear it. Daily play counts live in the "video_times" preferences
 * keyed by the yyyyMMdd date, and createTool must run before that store or the formatter is
 * touched.
 */
package com.jalterel.llds;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.jalterel.ad.util.DXJSONUtils;
import com.jalterel.cash.CashActivity;
import com.jalterel.cash.ClockActivity;
import com.jalterel.cash.api.TokenLoader;
import com.jalterel.llds.callback.VideoStatusInterface;
import com.jalterel.llds.util.AdUtils;
import com.jalterel.llds.util.NetworkUtils;
import com.jalterel.llds.util.ParamUtil;
import com.jalterel.llds.util.SharedPreferencesUtil;
import com.jalterel.llds.util.ToastUtils;
import com.jalterel.sdk.SDKConfiguration;
import com.jalterel.sdk.interfaces.AdViewRewardVideoListener;
import com.jalterel.sdk.manager.AdViewBannerManager;
import com.jalterel.sdk.manager.AdViewFullScreenVideoManager;
import com.jalterel.sdk.manager.AdViewInterManager;
import com.jalterel.sdk.manager.AdViewNativeTemplateManager;
import com.jalterel.sdk.manager.AdViewRewardVideoManager;
import com.jalterel.sdk.manager.AdViewSplashManager;
import com.umeng.analytics.game.UMGameAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class GameAction {

    static final String TAG = "GameAction";
    /**
     * Cached result of ParamUtil.getParem, filled on the first getDevicesInfo call and reused
     * afterwards.
     */
    private static String devicesInfo = null;
    /**
     * 0 待机，1 开始播放，2 视频广告结束
     */
    private static int videostatus = 0;
    /**
     * Time in milliseconds of the last accepted showVideo or showFullScreenVideo call. Both
     * methods share it, so a request of either kind within 2000 ms of the previous one is dropped.
     */
    private static long clickTime = 0;
    /**
     * Number of videos received since the last getAdClickTimes call. It is incremented in
     * onAdRecieved and videoReceive, and reset to 0 when read.
     */
    private static int adclickTime = 0;
    /**
     * The "video_times" preferences holding the daily play counters; null until createTool runs.
     */
    public static SharedPreferences sp;
    /**
     * Activity that UI work is posted to; the null checks throughout skip work until it is
     * assigned.
     */
    public static AppActivity app = null;
    /**
     * Set to true when an ad is displayed or received, or when this class starts a
     * WebViewActivity, CashActivity or ClockActivity; nothing here sets it back to false.
     */
    public static boolean isSelfActivity = false;
    /**
     * Gates onEvent: analytics events reach UMGameAgent only while this is true.
     */
    public static boolean isPermission = false;
    public static AdViewRewardVideoManager adViewRewardVideoManager;
    /**
     * yyyyMMdd formatter in the default locale, created lazily by createTool. It builds the
     * preference keys and the integer day that is compared with newUserDay.
     */
    static SimpleDateFormat format;
    /**
     * Placement name of the current request, used in the per-location counter key;
     * showFullScreenVideo sets it to "fullscreenvideo".
     */
    private static String currentLocation;
    /**
     * Reward video key resolved for currentLocation in showVideo, and used again by name once
     * onAdRecieved fires.
     */
    private static String currentVideoKey;

    /**
     * Returned unchanged by checkCalendarStatus; starts at -1 and is public, so it can be set from
     * outside this class.
     */
    public static int calendarStatus = -1;

    /**
     * Reads the manifest metadata entry "VIDEO_KEY_" plus loc upper-cased in the default locale,
     * so "xianshifuhuo" and "XIANSHIFUHUO" resolve to the same entry. Returns "" when app is null
     * or the package lookup fails. A null loc or a missing metaData bundle throws
     * NullPointerException, which is caught and also leaves "". A bundle without the entry yields
     * null from getString.
     */
    private static String getVideoKey(String loc) {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("VIDEO_KEY_" + loc.toUpperCase(Locale.getDefault()));
                Log.i(TAG, "getVideoKey(" + loc + "):" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Same metadata lookup as getVideoKey, but for the single "BANNER_KEY" entry with no placement
     * suffix. Returns "" when app is null or the package is not found.
     */
    static String getBannerKey() {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BANNER_KEY");
                Log.i(TAG, "getBannerKey():" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Looks up "BIG_IMAGE_KEY_" plus the upper-cased adName. Error handling matches getVideoKey,
     * so a null adName gives "".
     */
    public static String getBigImageKey(String adName) {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BIG_IMAGE_KEY_" + adName.toUpperCase(Locale.getDefault()));
                Log.i(TAG, "getBigImageKey(" + adName + "):" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Reads the single "SPLASH_KEY" entry that initygAD hands to the splash manager.
     */
    static String getSplashKey() {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("SPLASH_KEY");
                Log.i(TAG, "getSplashKey():" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Looks up "INTER_KEY_" plus the upper-cased adName, so initygAD's "GUOGUAN" and the preload's
     * "guoguan" name the same entry. showInterAd also resolves its argument through here.
     */
    public static String getInterKey(String adName) {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("INTER_KEY_" + adName.toUpperCase(Locale.getDefault()));
                Log.i(TAG, "getInterKey(" + adName + "):" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * Unlike the other lookups, this appends adName without changing its case, so callers must
     * pass the exact suffix used in the manifest, such as "xiayiguanchufaguanggao1".
     */
    static String getFullScreenVideoKey(String adName) {
        String key = "";
        if (app != null) {
            try {
                key = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("FULLSCREEN_KEY_" + adName);
                Log.i(TAG, "getFullScreenVideoKey():" + key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * 初始化广告
     */
    public static void initygAD() {
        if (app == null)
            return;

        // The configuration is built before the key check, and every manager below shares this one
        // instance, with a closable banner and the app key from resources.
        SDKConfiguration config = new SDKConfiguration.Builder(app)
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED)
                .setAppKey(app.getString(R.string.dx_ad_key))
                .build();

        // If the first reward placement has no key, the method stops here and no ad manager is
        // initialized at all, including banner, interstitial and splash.
        if (TextUtils.isEmpty(getVideoKey("XIANSHITIAOZHAN")))
            return;

        // All reward placements go into one array; showVideo later requests a single one of them
        // by key.
        String[] videos = new String[]{
                getVideoKey("XIANSHITIAOZHAN"),
                getVideoKey("MIANFEIJINBI"),
                getVideoKey("JIANGLIFANBEI"),
                getVideoKey("XIAYIGUANCHUFAGUANGGAO"),
                getVideoKey("KAIQIBAOXIANG"),
                getVideoKey("XIANSHIFUHUO"),
                getVideoKey("KANGUANGGAOLINGQUJINBI"),
                getVideoKey("EWAIJIANGLI"),
                getVideoKey("YOUXIDALIHE"),
                getVideoKey("HUIGUIJIANGLI"),
                getVideoKey("MEIRIRENWUJIANGLI")
        };
        AdViewRewardVideoManager.getInstance(app).init(config, videos);

        //初始化banner广告
        String[] bannerKeys = new String[]{
                getBannerKey()
        };
        AdViewBannerManager.getInstance(app).init(config, bannerKeys);

        //初始化大图广告
        String[] bigImageKeys = new String[]{getBigImageKey("TIXIANDATUCHUANGKOU")};
        AdViewNativeTemplateManager.getInstance(app).init(config, bigImageKeys);

        //初始化插屏广告
        String[] interKey = new String[]{getInterKey("GUOGUAN"),getInterKey("EWAIJIANGLI")};
        AdViewInterManager.getInstance(app).init(config, interKey);

        //初始化定屏视频
        String[] fullScreenVideo = new String[]{getFullScreenVideoKey("xiayiguanchufaguanggao1"),getFullScreenVideoKey("xiayiguanchufaguanggao2"),getFullScreenVideoKey("150fen")};
        // The two "xiayiguanchufaguanggao" variants registered here are the ones
        // showFullScreenVideo chooses between at random.
        AdViewFullScreenVideoManager.getInstance(app).init(config, fullScreenVideo);

        //初始化开屏广告
        String[] splashKeys = new String[]{getSplashKey()};
        AdViewSplashManager.getInstance(app).init(config, splashKeys);

        // Preloading runs one second later on the main looper, after every manager above has been
        // initialized. This requests the native template and the "guoguan" interstitial ahead of
        // their first display.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //提前请求广告到本地
                AdUtils.loadNativeTempAd(app, getBigImageKey("TIXIANDATUCHUANGKOU"), 3);
                //提前请求插屏广告到本地
                AdUtils.requestInterAd(app,getInterKey("guoguan"));
            }
        },1000);

    }

    /**
     * Lazily fetches and caches the reward video manager singleton, so repeated showVideo calls
     * reuse one instance.
     */
    private static AdViewRewardVideoManager getygAD() {
        if (adViewRewardVideoManager == null) {
            adViewRewardVideoManager = AdViewRewardVideoManager.getInstance(app);
        }

        return adViewRewardVideoManager;
    }


    //连接广告
    public static void connected() {
        if (app == null)
            return;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 获取用户设备信息
    public static String getDevicesInfo() {
        // Computed once and cached; later calls return the same string without asking ParamUtil
        // again.
        if (devicesInfo == null) {
            devicesInfo = ParamUtil.getParem(app);
        }
        Log.i(TAG, "getDevicesInfo():" + devicesInfo);
        return devicesInfo;
    }

    //发送广告数据
    public static void advertiseInfo(final String json) {
        Log.i(TAG, "advertiseInfo(" + json + ")");
        if (app == null)
            return;
        // Parsing runs on the UI thread. Any exception stops the remaining steps and is only
        // printed, so values not yet written keep their earlier stored contents.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = DXJSONUtils.getJSONObject(jsonObject, "data", null);
                    // Without a "data" object nothing is stored and no token is requested.
                    if (data == null)
                        return;
                    JSONObject member = DXJSONUtils.getJSONObject(data, "member", null);
                    String uuid = DXJSONUtils.getString(member, "id", "");
                    // The member id becomes both the ParamUtil user id and the stored "uuid"
                    // preference.
                    ParamUtil.setUserId(MyApp.getApp(), uuid);
                    SharedPreferencesUtil.saveData(MyApp.getApp(), "uuid", uuid);
                    // The redirect probability (a percentage, default 0) and the URL are stored
                    // for videoCloseAd, which reads them after each video closes.
                    int prob = DXJSONUtils.getInt(data, "popup_close_redirect_prob", 0);
                    String url = DXJSONUtils.getString(data, "popup_close_redirect_url", "");
                    SharedPreferencesUtil.saveData(app.getApplicationContext(), "popup_close_redirect_prob", prob);
                    SharedPreferencesUtil.saveData(app.getApplicationContext(), "popup_close_redirect_url", url);

                    //设置uuid成功之后,再去请求token
                    TokenLoader.getInstance().getNetTokenLocked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the preferences store and the date formatter on first use. Every method here that
     * touches sp or format calls this first, and it needs app to be non-null.
     */
    private static void createTool() {
        if (sp == null) {
            sp = app.getSharedPreferences("video_times", Context.MODE_PRIVATE);
        }

        if (format == null) {
            format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    }

    //是否展示开屏
    public static boolean isShowSplash() {
        if (app == null) {
            return false;
        }
        // Probability in percent saved by startAdProb. The default of 0 makes this always return
        // false.
        int prob = (int) SharedPreferencesUtil.getData(app, "showSplashPro", 0);
        // random is uniform over 0..99. With prob 30, exactly the values 0..29 show the splash,
        // and any prob of 100 or more always shows it.
        int random = (int) (Math.random() * 100);
        if (random < prob) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callbacks for reward video requests issued by showVideo. onAdRecieved both records the play
     * and triggers the display, while onAdClose and onAdFailed set the status the game polls.
     */
    private static final AdViewRewardVideoListener ygListener = new AdViewRewardVideoListener() {
        @Override
        public void onAdRewardVideoCached(String s) {
            Log.i(TAG, "showVideo():onAdRewardVideoCached(" + s + ")");
        }

        @Override
        public void onAdRecieved(String app_key) {
            // Two counters go up for each received video. The per-placement key
            // "<yyyyMMdd>_<currentLocation>" is read by getVideoPlayTimes(String), and the plain
            // "<yyyyMMdd>" total is read by getVideoPlayTimes(). Because the date is part of each
            // key, counts start again at 0 every day.
            createTool();
            String date = format.format(new Date());
            int playtimes = sp.getInt(date + "_" + currentLocation, 0);
            playtimes++;
            sp.edit().putInt(date + "_" + currentLocation, playtimes).apply();

            playtimes = sp.getInt(date, 0);
            playtimes++;
            sp.edit().putInt(date, playtimes).apply();

            app.dimissProgressDialog();
            Log.i(TAG, "showVideo():onAdRecieved(" + app_key + ")");

            // Shows the video using currentVideoKey as set by the latest showVideo call, not the
            // app_key argument.
            AdViewRewardVideoManager.getInstance(app).showRewardVideo(app, currentVideoKey);
            adclickTime++;
        }

        @Override
        public void onAdClick(String s) {
            Log.i(TAG, "showVideo():onAdClick(" + s + ")");
        }

        @Override
        public void onAdDisplay(String s) {
            // Sets the shared flag when the video appears, as the screen launches elsewhere in
            // this class do.
            isSelfActivity = true;
            Log.i(TAG, "showVideo():onAdDisplay(" + s + ")");
        }

        @Override
        public void onAdClose(String s) {
            Log.i(TAG, "showVideo():onAdClose(" + s + ")");
            // Status 2 is reported once by checkVideoStatus. The close also rolls the chance of
            // opening the stored redirect URL.
            videostatus = 2;
            videoCloseAd();
        }

        @Override
        public void onAdFailed(String s) {
            app.dimissProgressDialog();
            Log.i(TAG, "showVideo():onAdFailed(" + s + ")");
            // A failure reports -1, which checkVideoStatus returns once and then clears to 0.
            videostatus = -1;
        }

        @Override
        public void onAdRewardVideoComplete(String s) {
            Log.i(TAG, "showVideo():onAdRewardVideoComplete(" + s + ")");
        }

        @Override
        public void onAdRewardVideoReward(String s) {
            Log.i(TAG, "showVideo():onAdRewardVideoReward(" + s + ")");
        }


    };

    /**
     * 广告展示
     */
    public static void showVideo(final String loc) {
        Log.i(TAG, "showVideo(" + loc + ")");
        // Calls within 2000 ms of the last accepted one, or made before app is set, are dropped
        // without changing videostatus.
        if (System.currentTimeMillis() - clickTime <= 2000 || app == null)
            return;
        // clickTime and currentLocation are updated before the network check, so an offline
        // attempt still starts a new 2000 ms window.
        clickTime = System.currentTimeMillis();
        currentLocation = loc;
        if(!NetworkUtils.isNetAvailable(app)){
            // With no network, the status becomes -1 at once and no UI work is posted.
            videostatus = -1;
            return;
        }
        
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status becomes 1 before the key lookup, so checkVideoStatus keeps reporting 1
                // without clearing it until a callback or a missing key changes it.
                videostatus = 1;
                Log.i(TAG, "onEvent(chufajilishipin)");
                onEvent("chufajilishipin");
                try {
                    // newUserDay holds the yyyyMMdd integer written by isNewUser, so the extra
                    // event fires only on that same calendar day. Any cast or parse failure is
                    // ignored and the request still goes ahead.
                    int newUserDay = (int) SharedPreferencesUtil.getData(app, "newUserDay", 0);
                    createTool();
                    int today = Integer.parseInt(format.format(new Date()));
                    if (newUserDay == today) {
                        Log.i(TAG, "onEvent(xinyonghuchufajilishipin)");
                        onEvent("xinyonghuchufajilishipin");
                    }
                } catch (Exception e) {
                }
                app.showProgressDialog();
                // An empty or null key means this placement has no metadata entry: the dialog is
                // closed and -1 reported without requesting an ad.
                currentVideoKey = getVideoKey(currentLocation);

                if (TextUtils.isEmpty(currentVideoKey)) {
                    app.dimissProgressDialog();
                    videostatus = -1;
                    return;
                }

                getygAD().requestAd(app, currentVideoKey, ygListener);

            }
        });

    }

    // 获取广告播放次数
    public static int getVideoPlayTimes(String key) {
        // Returns today's count for one placement, as written by onAdRecieved or videoReceive. It
        // is 0 when app is null or nothing was played under that key today.
        int playtimes = 0;
        if (app != null) {
            createTool();
            String date = format.format(new Date());
            playtimes = sp.getInt(date + "_" + key, 0);
            Log.i(TAG, "getVideoPlayTimes(" + key + "):" + playtimes);
        }
        return playtimes;
    }

    /**
     * Returns today's total across all placements plus one, which is the number the next play
     * would have. For example, after 3 plays today it returns 4. When app is null it returns 0,
     * not 1.
     */
    public static int getVideoPlayTimes() {
        int playtimes = 0;
        if (app != null) {
            createTool();
            String date = format.format(new Date());
            playtimes = sp.getInt(date, 0);
            Log.i(TAG, "getVideoPlayTimes():" + playtimes);
            playtimes++;
        }
        return playtimes;
    }

    // 获取广告点击次数
    public static int getAdClickTimes() {
        // Read-and-reset: returns the number of videos received since the previous call, then sets
        // the counter to 0. If 3 videos were received, two calls in a row give 3 and then 0.
        int adclicks = adclickTime;
        adclickTime = 0;
        Log.i(TAG, "getAdClickTimes():" + adclicks);
        return adclicks;
    }

    // 播放视频次数的接口
    public static int checkVideoStatus() {
        // Returns the current status and clears it to 0 unless it is 1, so a finished or failed
        // result is delivered exactly once. After a close the game sees 2 and then 0 on the next
        // poll, while a request still in progress keeps reporting 1.
        int ret = videostatus;
        if (ret != 1) {
            videostatus = 0;
        }

        Log.i(TAG, "checkVideoStatus():" + ret);
        return ret;
    }

    // 用户登录
    public static void onLogin(final String id) {
        if (app == null) {
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onLogin(" + id + ")");
                // The id is applied to AppLog first; the login is then reported with an empty
                // method name and a success value of true.
                AppLog.setUserUniqueID(id);
                GameReportHelper.onEventLogin("", true);
            }
        });
    }

    // 开始一个关卡
    public static void startLevel(final String levelId) {
        if (app == null) {
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "startLevel(" + levelId + ")");
                // Pairs with endLevel through the same levelId string passed to UMGameAgent.
                UMGameAgent.startLevel(levelId);
            }
        });
    }

    //-------------统计
    // 关闭一个关卡
    public static void endLevel(final String levelId) {
        if (app == null) {
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "finishLevel(" + levelId);
                UMGameAgent.finishLevel(levelId);
            }
        });
    }

    //开屏广告的 触发概率
    public static void startAdProb(int prob) {
        Log.i(TAG, "startAdProb(" + prob + ")");
        // Saved under "showSplashPro", the key isShowSplash reads, as a percentage from 0 to 100.
        SharedPreferencesUtil.saveData(app, "showSplashPro", prob);
    }

    //本地存一下新用户信息
    public static void isNewUser() {
        Log.i(TAG, "isNewUser()");
        createTool();
        try {
            // Records today as newUserDay, so video requests made later that same day also send
            // the new-user event, and then reports an automatic registration. Any exception is
            // swallowed.
            int today = Integer.parseInt(format.format(new Date()));
            SharedPreferencesUtil.saveData(app, "newUserDay", today);
            //自动注册事件
            GameReportHelper.onEventRegister("auto", true);
        } catch (Exception e) {
        }
    }

    //渠道打点
    public static void onEvent(final String str) {
        if (app == null)
            return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onEvent(" + str + ")");
                // Every event is logged, but it is sent to UMGameAgent only while isPermission is
                // true; events raised before that are not queued.
                if (isPermission)
                    UMGameAgent.onEvent(app.getApplicationContext(), str);
            }
        });
    }

    //展示banner
    public static void showBanner() {
        Log.i(TAG, "showBanner()");
        // Skipped entirely when the activity is finishing or destroyed, so no banner work is
        // posted to a screen that is going away.
        if (app != null && !app.isFinishing() && !app.isDestroyed())
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.showBanner();
                }
            });
    }

    //隐藏banner
    public static void hideBanner() {
        Log.i(TAG, "hideBanner()");
        // Uses the same lifecycle guard as showBanner.
        if (app != null && !app.isFinishing() && !app.isDestroyed())
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.hideBanner();
                }
            });
    }

    //点击悬浮球
    public static void clickFloat(final String url) {
        Log.i(TAG, "clickFloat(" + url + ")");
        // 点击悬浮位，跳转到h5
        if (app == null)
            return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before launching, and FLAG_ACTIVITY_NEW_TASK is added as in
                // every WebViewActivity launch here.
                isSelfActivity = true;
                Intent intent = new Intent(app, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        });
    }

    //视频广告关闭之后，是否加概率跳h5
    public static void videoCloseAd() {
        // Runs after each reward or full-screen video closes. randNumber is 1..100, and the
        // redirect happens only when it is at most the stored prob. So prob 0 never redirects,
        // prob 25 redirects for 25 of the 100 values, and prob 100 always does, provided
        // advertiseInfo stored a non-empty URL. Any exception is swallowed.
        try {
            //产生1-100的随机数
            Random random = new Random();
            int randNumber = random.nextInt(100) + 1;
            int prob = Integer.parseInt(SharedPreferencesUtil.getData(app, "popup_close_redirect_prob", 0).toString());
            Log.i(TAG, "=====randNumber===" + randNumber + "=======prob====" + prob);
            //如果不满足概率,直接返回
            if (randNumber > prob) {
                return;
            }
            String url = SharedPreferencesUtil.getData(app, "popup_close_redirect_url", "").toString();
            if (TextUtils.isEmpty(url))
                return;

            isSelfActivity = true;
            Intent intent = new Intent(app, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);

        } catch (Exception e) {
        }
    }

    //站内打开
    public static void clickUrl(final String url) {
        Log.i(TAG, "clickUrl(" + url + ")");
        if (app == null)
            return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the URL in WebViewActivity exactly as clickFloat does.
                isSelfActivity = true;
                Intent intent = new Intent(app, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        });
    }

    //展示大图广告
    public static void showBigImageAd(final String adName, final int top, final int left, final int width, final int height) {
        Log.i(TAG, "showBigImageAd(" + adName + ", " + top + ", " + left + ", " + width + ", " + height + ")");
        // top, left, width and height are passed through unchanged, in showBigImage's own argument
        // order, followed by the placement name.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.showBigImage(top, left, width, height, adName);
            }
        });
    }

    //关闭大图广告
    public static void closeBigImageAd() {
        // 关闭广告
        Log.i(TAG, "closeBigImageAd()");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the native image shown by showBigImage.
                app.hideBigImage();
            }
        });
    }

    //分享
    public static void onShare(final String url) {
        try {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onEvent("clickshareurl");
                    // The clipboard service comes from the Cocos2dx context rather than from app,
                    // and a short toast confirms the copy.
                    ClipboardManager cmb = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.showShort(app, "链接复制成功");
                }
            });
        } catch (Exception e) {
        }
    }

    //展示定屏广告
    static VideoStatusInterface videoStatusInterface = new VideoStatusInterface() {
        @Override
        public void videoError() {
            // Mirrors onAdFailed: reports -1 to the game and closes the progress dialog.
            videostatus = -1;
            app.dimissProgressDialog();
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void videoClose() {
            // Mirrors onAdClose: sets status 2 and rolls the chance of the redirect.
            videostatus = 2;
            videoCloseAd();
        }

        @Override
        public void videoReceive() {
            // Counts the play the same way as onAdRecieved, but under the currentLocation
            // "fullscreenvideo" that showFullScreenVideo sets, and it also increments adclickTime.
            // Unlike onAdRecieved, it makes no show call itself.
            if (app != null)
                app.dimissProgressDialog();
            isSelfActivity = true;
            createTool();
            String date = format.format(new Date());
            int playtimes = sp.getInt(date + "_" + currentLocation, 0);
            playtimes++;
            sp.edit().putInt(date + "_" + currentLocation, playtimes).apply();

            playtimes = sp.getInt(date, 0);
            playtimes++;
            sp.edit().putInt(date, playtimes).apply();

            adclickTime++;

        }
    };

    /**
     * Follows the same debounce, network check, status and event sequence as showVideo. It loads
     * through AdUtils with videoStatusInterface instead and counts plays under the fixed location
     * "fullscreenvideo".
     */
    public static void showFullScreenVideo(String adName) {
        if (app == null || System.currentTimeMillis() - clickTime <= 2000)
            return;
        clickTime = System.currentTimeMillis();
        currentLocation = "fullscreenvideo";
        if(!NetworkUtils.isNetAvailable(app)){
            videostatus = -1;
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videostatus = 1;
                Log.i(TAG, "onEvent(chufajilishipin)");
                onEvent("chufajilishipin");
                try {
                    int newUserDay = (int) SharedPreferencesUtil.getData(app, "newUserDay", 0);
                    createTool();
                    int today = Integer.parseInt(format.format(new Date()));
                    if (newUserDay == today) {
                        Log.i(TAG, "onEvent(xinyonghuchufajilishipin)");
                        onEvent("xinyonghuchufajilishipin");
                    }
                } catch (Exception e) {
                }

                app.showProgressDialog();
                String key = "";
                if (TextUtils.equals(adName, "xiayiguanchufaguanggao")) {
                    // floor is 0 or 1 with equal chance, so "xiayiguanchufaguanggao" becomes
                    // "xiayiguanchufaguanggao1" or "xiayiguanchufaguanggao2", the two keys
                    // registered in initygAD. Any other name is looked up unchanged.
                    int floor = (int) Math.floor(Math.random() * 2);
                    key = getFullScreenVideoKey(adName + (floor + 1));
                } else {
                    key = getFullScreenVideoKey(adName);
                }
                AdUtils.loadFullScreenVideo(app, key, videoStatusInterface);
            }
        });
    }

    public static void syncLevel(int secondLimit) {

    }

    public static void showInterAd(final String key) {
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The name is mapped through getInterKey at show time, so callers pass a placement
                // name such as "guoguan" rather than a unit key.
                AdViewInterManager.getInstance(app).showAd(app, getInterKey(key));
            }
        });

    }

    public static void settingCalendar() {
        if (app == null) {
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.setCheckinRemind();
            }
        });
    }

    //查询活动状态
    public static int checkCalendarStatus() {
        return calendarStatus;
    }

    //进入现金主页
    public static void goCash(String phone) {
        if (app == null) {
            return;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the shared flag before opening CashActivity with no extras.
                isSelfActivity = true;
                Intent intent = new Intent(app, CashActivity.class);
                app.startActivity(intent);
            }
        });
    }

    //进入现金红包
    public static void clockCash() {
        if (app == null) {
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSelfActivity = true;
                // Follows the same pattern as goCash, opening ClockActivity instead.
                Intent intent = new Intent(app, ClockActivity.class);
                app.startActivity(intent);
            }
        });
    }

}
