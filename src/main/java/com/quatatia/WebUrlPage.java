/*
 * Web page screen that either fills the given container with a title bar or hides it, depending on
 * an intent boolean.
 */
package com.quatatia;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;

import app.webview.WebViewActivity;

public class WebUrlPage extends WebViewActivity {

    @Override
    public final void onLayoutReady(LinearLayout x) {

            // A missing extra counts as true, so the bar appears unless the launcher passes false.
            if (getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}),true))
            {
                CellTitleBar titbar= new CellTitleBar(this,null);
                titbar.ensureBackIconVisible();
                String s= CipherUtil.decodeXorUtf8(new byte[]{});
                String dasw= getIntent().getStringExtra(s);

                // A null or empty label leaves the subtitle as the new bar has it.
                if (!TextUtils.isEmpty(dasw))
                {
                    titbar.setSubtitle(dasw);
                }
                titbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                x.addView(titbar);
            }else
            {

                x.setVisibility(View.GONE);
            }
        }
}
