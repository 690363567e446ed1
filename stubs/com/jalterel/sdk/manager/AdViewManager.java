/*
 * Stand-in ad SDK (ad services are not rebuilt here): what every manager shares. A manager answers
 * a request on the main looper: a key that it was initialised with succeeds, any other key fails.
 * Its ads are placeholder views that show for SHOW_MILLIS and then close themselves.
 */
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalterel.sdk.SDKConfiguration;
import com.jalterel.sdk.interfaces.AdViewListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public abstract class AdViewManager {

    /** How long a shown placeholder ad stays before it closes. */
    public static final long SHOW_MILLIS = 5000;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Context application;
    private final Set<String> keys = new HashSet<>();
    private final Map<String, AdViewListener> loaded = new HashMap<>();

    AdViewManager(Context context) {
        application = context.getApplicationContext();
    }

    private static final Map<Class<?>, AdViewManager> instances = new HashMap<>();

    /** The manager of that type for the application that context runs in. */
    static synchronized <T extends AdViewManager> T instance(Context context, Class<T> type, Function<Context, T> create) {
        AdViewManager manager = instances.get(type);
        if (manager == null || manager.application != context.getApplicationContext()) {
            manager = create.apply(context);
            instances.put(type, manager);
        }
        return type.cast(manager);
    }

    public void init(SDKConfiguration configuration, String[] keys) {
        for (String key : keys) {
            if (key != null && !key.isEmpty()) {
                this.keys.add(key);
            }
        }
        Log.i(getClass().getSimpleName(), "init " + configuration.getAppKey() + " " + this.keys);
    }

    void answer(String key, Runnable success, Runnable failure) {
        handler.post(keys.contains(key) ? success : failure);
    }

    /** Requests an ad that showLoaded shows later; the listener hears onAdReady or onAdFailed. */
    void load(String key, AdViewListener listener) {
        answer(key, () -> {
            loaded.put(key, listener);
            listener.onAdReady(key);
        }, () -> listener.onAdFailed(key));
    }

    /** Shows the ad loaded for key over the activity's content; without one nothing happens. */
    void showLoaded(Activity activity, String key) {
        AdViewListener listener = loaded.remove(key);
        if (listener != null) {
            show((ViewGroup) activity.findViewById(android.R.id.content), key, listener);
        } else {
            Log.i(getClass().getSimpleName(), "no ad loaded for " + key);
        }
    }

    /** Adds a placeholder ad to parent: display, a click on tap, and close after SHOW_MILLIS. */
    void show(ViewGroup parent, String key, AdViewListener listener) {
        View ad = placeholder(parent.getContext());
        ad.setOnClickListener(v -> listener.onAdClick(key));
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onAdDisplay(key));
        handler.postDelayed(() -> {
            parent.removeView(ad);
            listener.onAdClose(key);
        }, SHOW_MILLIS);
    }

    /** A placeholder ad: a solid shape with the word AD. */
    public static View placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(24);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFB300);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        return ad;
    }
}
