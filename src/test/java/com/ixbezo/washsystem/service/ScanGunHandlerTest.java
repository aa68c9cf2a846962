/*
 * Checks ScanGunHandler as an EditText key listener that reports a scan through HandleScanEvent
 * stages. onScaning fires on every key event, and onBeforeScan, onScanResult and onFinishScan each
 * come once within a code-plus-Enter scan. Enter returns indexSwitch to 0, so the next digit
 * starts a new scan while Delete does not.
 */
package com.ixbezo.washsystem.service;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)

public class ScanGunHandlerTest {

    private final List<String> calls = new ArrayList<>();

    private final HandleScanEvent recorder = new HandleScanEvent() {
        @Override
        public void onBeforeScan() {
            calls.add("before");
        }

        @Override
        public void onScaning(KeyEvent event) {
            calls.add("scanning");
        }

        @Override
        public void onScanResult() {
            calls.add("result");
        }

        @Override
        public void onFinishScan() {
            calls.add("finish");
        }
    };

    /**
     * Sends a down and an up event, and each reaches the listener, so every key press is counted
     * twice as onScaning.
     */
    private static void press(EditText field, int keyCode) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void scanOfCodeAndEnterRunsEachStageAndLeavesTextInField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // A view's key listener is offered each dispatched event before the field's own handling.
        field.setOnKeyListener(new ScanGunHandler(recorder));

        press(field, KeyEvent.KEYCODE_1);
        press(field, KeyEvent.KEYCODE_2);
        press(field, KeyEvent.KEYCODE_ENTER);

        assertEquals(List.of("scanning", "before", "scanning", "scanning", "result", "scanning",
                "scanning", "finish", "scanning"), calls);
        // The field ends up holding 12, so the digit keys still reach the EditText after the
        // handler has seen them.
        assertEquals("12", field.getText().toString().trim());
    }

    @Test
    public void enterResetsSoTheNextScanStartsAgainAndDeleteIsLeftToTheField() {
        ScanGunHandler handler = new ScanGunHandler(recorder);
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setOnKeyListener(handler);

        press(field, KeyEvent.KEYCODE_5);
        press(field, KeyEvent.KEYCODE_ENTER);
        assertEquals(0, handler.indexSwitch);
        calls.clear();

        press(field, KeyEvent.KEYCODE_DEL);
        press(field, KeyEvent.KEYCODE_7);
        // After Enter, Delete's two events bring only onScaning; the digit's down event also
        // raises onBeforeScan.
        assertEquals(List.of("scanning", "scanning", "scanning", "before", "scanning"), calls);
    }
}
