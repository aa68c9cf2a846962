/*
 * Checks that when the request callback of DriverDiejiaSubmitListener receives a BaseResult, it
 * makes the holder's confirm button clickable again. The callback is an anonymous class, so it is
 * built by reflection from its first declared constructor. It is given the listener, the result
 * class and the holder.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;

import callback.ResponseCallback;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverDiejiaSubmitListenerTest {

    @Test
    public void aRefusedSubmissionMakesTheConfirmButtonTappableAgain() throws Exception {
        DriverDiejiaInputNewPage page = Robolectric.buildActivity(DriverDiejiaInputNewPage.class).get();
        DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder holder = page.new DriverDiejiaInputViewHolder();
        holder.confirmButton = new Button(page);
        // The button starts unclickable, so finding it clickable after onSuccess shows the
        // callback set it.
        holder.confirmButton.setClickable(false);
        DriverDiejiaSubmitListener listener = new DriverDiejiaSubmitListener(page, holder, null, null, null);
        // the callback the submit hands to its request (which stops here at the hidden server key)
        Constructor<?> made = Class.forName(DriverDiejiaSubmitListener.class.getName() + "$1").getDeclaredConstructors()[0];
        made.setAccessible(true);
        ResponseCallback callback = (ResponseCallback) made.newInstance(listener, BaseResult.class, holder);
        // Only the result's message is filled in; its status keeps the ResultEntity default.
        BaseResult refused = new BaseResult();
        refused.result = new ResultEntity();
        refused.result.message = "Refused";

        callback.onSuccess(refused);

        assertTrue(holder.confirmButton.isClickable());
    }
}
