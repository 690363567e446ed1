/*
 * Fills a confirm popup from a string-keyed map and reports which button was tapped through the
 * close listener. The base constructor inflates pop_confirm, bindView() wires both buttons to this
 * object, and startAction() applies the map's texts, so the map must be non-null when the holder
 * is constructed.
 */
package com.jalterel.llds.pop.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalterel.llds.R;

import java.util.Map;

public class ConfirmWindowHolder extends BaseHolder<Void, Void, Void> implements View.OnClickListener {

    TextView tv_title;
    TextView tv_content;
    FrameLayout fl_btn_cancel;
    Button btnCancel;
    Button btnConfirm;

    public ConfirmWindowHolder(Context context, Map<String, Object> map,
            OnCloseListener<Void, Void, Void> onCloseListener) {
        super(context, map, onCloseListener);
    }

    @Override
    public void bindView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        fl_btn_cancel = view.findViewById(R.id.fl_btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void startAction() {
        String title = (String) getData().get("title");
        String content = (String) getData().get("content");
        // An empty or missing title or content hides that text view instead of showing a blank
        // line; button labels keep their layout text when their key is empty.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        String confirm = (String) getData().get("confirm");
        String cancel = (String) getData().get("cancel");
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        // A missing hidecancel key unboxes null and throws, as does a non-Boolean value; the catch
        // leaves the cancel button visible in both cases.
        try {
            if ((boolean) getData().get("hidecancel")) {
                fl_btn_cancel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void changeValue(String... val) {

    }

    @Override
    public int initView() {
        return R.layout.pop_confirm;
    }

    @Override
    public void onClick(View v) {
        // Confirm reports true and cancel reports false; all three payloads are always null.
        if (v.getId() == R.id.btn_confirm) {
            getListener().onClick(true, null, null, null);
        } else if (v.getId() == R.id.btn_cancel) {
            getListener().onClick(false, null, null, null);

        }
    }
}
