/*
 * Base screen that fixes the setup order for subclasses: onCreate inflates the layout they supply,
 * wires the back button to onBackPressed, sizes an optional status-bar spacer and colours the
 * status bar, then calls initView and initData. It also shows and hides a non-cancelable progress
 * popup through one stored builder.
 */
package com.jalterel.cash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jalterel.cash.util.ScreenUtil;
import com.jalterel.llds.R;
import com.jalterel.llds.pop.PopWindowUtil;
import com.jalterel.llds.pop.holder.ProgressWindowHolder;

public abstract class BaseActivity extends AppCompatActivity {

    private PopWindowUtil.Builder builder;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // The layout from getLayout must contain this back button, or this call throws on null.
        findViewById(R.id.btn_gamecash_cash_new_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View view_status = findViewById(R.id.view_status);
        // The spacer is optional; when present its height becomes the status bar height.
        if (view_status != null) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = view_status.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view_status.setLayoutParams(layoutParams);
        }
        ScreenUtil.setStatusBarColor(this, false);
        // initView always runs before initData, after layout and status bar setup.
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayout();

    public void showProgressDialog() {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Each call replaces the stored builder, so dismissProgressDialog closes only the most
        // recently shown popup.
        builder = new PopWindowUtil.Builder(this);
        PopWindowUtil.PopWindow popWindow = builder
                .setHasOpenAnim(false)
                .setCancelable(false)
                .setCover(false)
                .create(new ProgressWindowHolder(getApplicationContext(), null, null));
        PopWindowUtil.getInstance().insertPop(popWindow);
    }

    public void dismissProgressDialog() {
        // Does nothing if no progress popup was ever shown.
        if (null != builder) {
            builder.closeWindow();
        }
    }

}
