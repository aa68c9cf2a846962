/*
 * Load-more footer for XRecyclerView that adds nothing to LoadingMoreFooter. It only provides the
 * Context-and-AttributeSet constructor, which layout inflation uses when the view is declared in
 * XML.
 */
package com.quatatia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;

public class NewFooterView extends LoadingMoreFooter {

    public NewFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
