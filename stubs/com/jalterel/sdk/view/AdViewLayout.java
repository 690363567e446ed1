/*
 * Stand-in ad SDK: the layout that a banner is shown in.
 */
package com.jalterel.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {

    public AdViewLayout(Context context) {
        super(context);
    }
}
