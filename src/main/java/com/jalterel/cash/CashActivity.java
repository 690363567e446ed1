/*
 * An empty screen for the cash part: it sets nothing up itself and only names activity_cash as its
 * layout for BaseActivity.
 */
package com.jalterel.cash;

import com.jalterel.llds.R;

/**
 * The cash home page.
 */
public class CashActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cash;
    }
}
