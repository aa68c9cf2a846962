/*
 * A deprecated test screen for a scan gun. Key events on the mock field are fed through
 * ScanGunHandler, and every event is logged together with the current text of the result field.
 * When Enter arrives, the scanned text is moved into the result field with its whitespace removed.
 * The log builds up in sbJoiner, is mirrored to tvTerminal, and can be cleared or copied to the
 * clipboard with the two buttons.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.content.ClipData;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatia.ClipboardUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.service.HandleScanEvent;
import com.ixbezo.washsystem.service.ScanGunHandler;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.view.CellTitleBar;

@Deprecated
public class FilterPrePage  extends BaseLoadingEnjectActivity{


    private Button btnClose;
    private EditText etNoFilter;
    private EditText etNoFilterMock;
    private TextView tvTerminal;

    @Override
    public void initData(Bundle savedInstanceState) {
        btnClose = findViewById(R.id.btnClose);
        etNoFilter = findViewById(R.id.tvNoFilter);
        etNoFilterMock = findViewById(R.id.tvNoFilterMock);
        tvTerminal = findViewById(R.id.tvTerminal);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the log in place, so later appends start fresh, and clears the result
                // field; the mock field is left as it is.
                sbJoiner.delete(0, sbJoiner.length());
                tvTerminal.setText(sbJoiner);
                etNoFilter.setText("");
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the whole log as plain text under the label "log".
                ClipboardUtil.getManagerInstance(FilterPrePage.this).setPrimaryClip(ClipData.newPlainText("log", sbJoiner.toString())) ;
                Toast.makeText(FilterPrePage.this, "已拷贝，可以粘贴给管理员", Toast.LENGTH_SHORT).show();
            }
        });

        etNoFilterMock.setOnKeyListener(new ScanGunHandler(new HandleScanEvent() {
            @Override
            public void onBeforeScan() {

            }

            @Override
            public void onScaning(KeyEvent keyEvent) {
                etNoFilter.getText().toString();
                append("scaning", etNoFilter.getText().toString() + "--" + simpleMsg(keyEvent));
            }

            @Override
            public void onScanResult() {

            }

            @Override
            public void onFinishScan() {
                // Waits 500 ms on handler before reading the mock field, then trims it and strips
                // all remaining whitespace; for example, " 12 34\n" becomes "1234".
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String noFilter = etNoFilterMock.getText().toString().trim().replaceAll("\\s*", "");
                        etNoFilter.setText(noFilter);
                        // Clearing the mock field readies it for the next scan; ScanGunHandler has
                        // already reset its counter on Enter.
                        etNoFilterMock.setText("");
                        append("onFinishScan", etNoFilterMock.getText().toString());
                        Toast.makeText(FilterPrePage.this, "查询" + noFilter, Toast.LENGTH_SHORT).show();
                    }
                },500);
            }
        }));
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public int setRootView() {
        return R.layout.ac_filter_nopre;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    /**
     * Log buffer shared by append and the Clear and Copy buttons; it only grows until Clear
     * empties it.
     */
    StringBuilder sbJoiner = new  StringBuilder();
    /**
     * Each entry goes to Logger and is appended as a "tag:message" line; the text view is
     * refreshed through btnClose.post, which queues the update on the UI thread.
     */
    private void append(String tag, String s) {
        Logger.w(tag, s);
        sbJoiner.append(tag + ":" + s + "\n");
        btnClose.post(new Runnable() {
            @Override
            public void run() {
                tvTerminal.setText(sbJoiner);
            }
        });
    }

    /**
     * Same mapping as ScanGunHandler.actionToString: unknown actions fall back to their number.
     */
    public static String actionToString(int action) {
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case KeyEvent.ACTION_UP:
                return  "ACTION_UP";
            case KeyEvent.ACTION_MULTIPLE:
                return "ACTION_MULTIPLE";
            default:
                return Integer.toString(action);
        }
    }
    /**
     * Formats an event as, for example, KeyEvent{ACTION_DOWN : KEYCODE_ENTER}.
     */
    private String simpleMsg(KeyEvent event) {
        return "KeyEvent{" +
                actionToString(event.getAction()) +
                " : " + KeyEvent.keyCodeToString(event.getKeyCode()) +
                "}";
    }

}
