/*
 * Checks three popups, each read back through ShadowDialog.getLatestDialog. The main activity's
 * progress dialog animates its loading image, and a second dismiss leaves it closed.
 * CashActivity's progress dialog creates nothing when dismissed before any show. The confirm popup
 * is built from a map through PopWindowUtil and ConfirmWindowHolder. The map's keys decide whether
 * the title, content and cancel frame show, and each button click reaches the listener as true for
 * confirm and false for cancel.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalterel.cash.CashActivity;
import com.jalterel.llds.pop.PopWindowUtil;
import com.jalterel.llds.pop.holder.ConfirmWindowHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PopupTest extends AppTestBase {

    @Test
    public void progressPopupAnimatesAndClosesOnce() {
        launchStarted();
        activity.showProgressDialog();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ImageView loading = popup.findViewById(R.id.loadingImageView);
        // The drawable must be an AnimationDrawable that is already running once shown; the cast
        // fails for any other type.
        assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());

        activity.dimissProgressDialog();
        assertFalse(popup.isShowing());
        // A second dismiss on the closed dialog must neither throw nor reopen it.
        activity.dimissProgressDialog();
        assertFalse(popup.isShowing());
    }

    @Test
    public void cashScreenProgressPopupShowsAndCloses() {
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        cash.dismissProgressDialog();
        // Dismissing before any show creates no dialog, so the latest dialog is still null.
        assertNull(ShadowDialog.getLatestDialog());

        cash.showProgressDialog();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.loadingImageView).isShown());
        cash.dismissProgressDialog();
        assertFalse(popup.isShowing());
    }

    @Test
    public void confirmPopupShowsTheMapsTextsAndReportsTheButton() {
        launchStarted();
        List<Boolean> answers = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // An empty title hides the title view; hidecancel true hides the cancel frame even though
        // the cancel button still gets its text.
        map.put("title", "");
        map.put("content", "Withdraw now?");
        map.put("confirm", "Yes");
        map.put("cancel", "No");
        map.put("hidecancel", true);
        PopWindowUtil.Builder builder = new PopWindowUtil.Builder(activity);
        PopWindowUtil.getInstance().insertPop(builder.create(
                new ConfirmWindowHolder(activity, map, (isConfirm, a, b, c) -> answers.add(isConfirm))));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Withdraw now?", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Yes", ((Button) popup.findViewById(R.id.btn_confirm)).getText().toString());
        assertEquals("No", ((Button) popup.findViewById(R.id.btn_cancel)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.fl_btn_cancel).getVisibility());

        popup.findViewById(R.id.btn_confirm).performClick();
        popup.findViewById(R.id.btn_cancel).performClick();
        // Confirm then cancel gives true then false, in click order.
        assertEquals(List.of(true, false), answers);
        // closeWindow on the builder closes the dialog that this builder created.
        builder.closeWindow();
        assertFalse(popup.isShowing());

        // A title, no content and no hidecancel: the title shows, the content hides, cancel stays.
        map.clear();
        map.put("title", "Notice");
        // This popup gets a null listener and is never clicked; only its layout is checked.
        PopWindowUtil.getInstance().insertPop(new PopWindowUtil.Builder(activity).create(
                new ConfirmWindowHolder(activity, map, null)));
        popup = ShadowDialog.getLatestDialog();
        assertEquals("Notice", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fl_btn_cancel).getVisibility());
    }
}
