/*
 * Base for popup content holders: a constructor inflates the layout id returned by initView(),
 * then calls bindView() to look up child views, then startAction() to fill them, so subclasses
 * supply those three hooks in that order of use. A close callback with three typed payloads and an
 * optional string-keyed data map are kept for subclasses to read.
 */
package com.jalterel.llds.pop.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;

public abstract class BaseHolder<T, Y, U> {

    public View view;
    private final Context context;
    private OnCloseListener<T, Y, U> listener;
    private Map<String, Object> data;


    /**
     * Only this constructor replaces a null listener with a no-op, and it leaves the data map
     * null.
     */
    public BaseHolder(Context context, OnCloseListener<T, Y, U> listener) {
        this.context = context;
        this.listener = listener;
        if (this.listener == null)
            this.listener = new OnCloseListener() {
                @Override
                public void onClick(boolean isConfirm, Object obj, Object obj1, Object obj2) {

                }
            };
        // These hooks run inside the superclass constructor, before subclass field initializers,
        // so a subclass field given an initializer would overwrite what bindView() assigned.
        view = LayoutInflater.from(context).inflate(initView(), null, false);
        bindView();
        startAction();
    }

    public BaseHolder(Context context, Map<String, Object> data,
                      OnCloseListener<T, Y, U> listener) {
        this.context = context;
        this.listener = listener;
        this.data = data;
        view = LayoutInflater.from(context).inflate(initView(), null, false);
        bindView();
        startAction();
    }

    public Context getContext() {
        return context;
    }

    public OnCloseListener<T, Y, U> getListener() {
        return listener;
    }

    public void setListener(OnCloseListener<T, Y, U> listener) {
        this.listener = listener;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public abstract void changeValue(String... val);

    public abstract void bindView();

    public abstract void startAction();

    public abstract int initView();

    public interface OnCloseListener<E, F, G> {
        /**
         * @param isConfirm 是否确认
         * @param data1     参数1
         * @param data2     参数2
         * @param data3     参数3
         */
        void onClick(boolean isConfirm, E data1, F data2, G data3);
    }
}
