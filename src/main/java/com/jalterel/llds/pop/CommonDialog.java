/*
 * Builds a centered Dialog that shows a caller-supplied view in the given theme style; one
 * constructor sets the window width as a fraction of the screen width, while the other two only
 * center the window.
 */
package com.jalterel.llds.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialog extends Dialog {

    private static int default_width = 160; //默认宽度
    private static int default_height = 120;//默认高度

    /**
     * Delegates to the five-argument constructor, passing the default 160 by 120 values.
     */
    public CommonDialog(Context context, View view, int defStyle) {
        this(context, default_width, default_height, view, defStyle);//调用下面的构造函数
    }

    public CommonDialog(Context context, int width, int height, View layout, int defStyle) {
        super(context, defStyle);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;//设置重力
        window.setAttributes(wl);
    }

    public CommonDialog(Context context, View view, int defStyle, float widthScale) {
        super(context, defStyle);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the display width in pixels times the scale, truncated to int: 1080 px at 0.85
        // gives 918.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
