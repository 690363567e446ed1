/*
 * Wraps a holder's view in a Dialog styled custom_dialog. A Builder collects the cancelable, cover
 * and open-animation flags, all true by default, and passes them to PopWindow in create. It
 * remembers the window it made so closeWindow can dismiss it; insertPop shows a window at once.
 */
package com.jalterel.llds.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.jalterel.llds.R;
import com.jalterel.llds.pop.holder.BaseHolder;

/**
 * Popups that show a holder's view: a Builder makes the window, insertPop shows it.
 */
public class PopWindowUtil {

    private static final PopWindowUtil instance = new PopWindowUtil();

    public static PopWindowUtil getInstance() {
        return instance;
    }

    public void insertPop(PopWindow popWindow) {
        popWindow.show();
    }

    /** The window: a dialog of the builder's context, dimmed behind when it covers. */
    public static class PopWindow extends Dialog {

        /**
         * cover false clears FLAG_DIM_BEHIND, so the content behind stays undimmed even if the
         * style dims it. hasOpenAnim false sets the window animations to 0, so the window appears
         * and disappears without animation.
         */
        PopWindow(Context context, BaseHolder<?, ?, ?> holder, boolean cancelable, boolean cover, boolean hasOpenAnim) {
            super(context, R.style.custom_dialog);
            setContentView(holder.view);
            setCancelable(cancelable);
            Window window = getWindow();
            if (cover) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setWindowAnimations(hasOpenAnim ? android.R.style.Animation_Dialog : 0);
        }
    }

    public static class Builder {

        private final Context context;
        private boolean cancelable = true;
        private boolean cover = true;
        private boolean hasOpenAnim = true;
        /**
         * Holds only the last window made by create; an earlier window can no longer be closed
         * through closeWindow.
         */
        private PopWindow popWindow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCover(boolean cover) {
            this.cover = cover;
            return this;
        }

        public Builder setHasOpenAnim(boolean hasOpenAnim) {
            this.hasOpenAnim = hasOpenAnim;
            return this;
        }

        /**
         * Each call builds a new window with the flags set so far; flags changed later do not
         * affect windows already made.
         */
        public PopWindow create(BaseHolder<?, ?, ?> holder) {
            popWindow = new PopWindow(context, holder, cancelable, cover, hasOpenAnim);
            return popWindow;
        }

        /** Closes the window that create made, when it is open. */
        public void closeWindow() {
            // Does nothing when create was never called or the window is already closed.
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }
    }
}
