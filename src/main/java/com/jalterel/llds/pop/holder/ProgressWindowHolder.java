/*
 * Shows a loading image: the base constructor inflates customprogressdialog, bindView() finds the
 * image and startAction() starts its frame animation.
 */
package com.jalterel.llds.pop.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.jalterel.llds.R;

import java.util.Map;

public class ProgressWindowHolder extends BaseHolder<Void, Void, Void> {
    ImageView loadingImageView;


    public ProgressWindowHolder(Context context, Map<String, Object> map,
                                OnCloseListener<Void, Void, Void> onCloseListener) {
        super(context, map, onCloseListener);
    }

    @Override
    public void bindView() {
        loadingImageView = view.findViewById(R.id.loadingImageView);

    }

    @Override
    public void startAction() {
        // If the image's drawable is not an AnimationDrawable or is missing, the cast or start
        // throws, the stack trace is printed and the image stays still.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeValue(String... val) {

    }

    @Override
    public int initView() {
        return R.layout.customprogressdialog;
    }
}
