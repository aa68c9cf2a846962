/*
 * Click handler that moves from a HirePage to ArticlePage; the stored page serves as a
 * BaseActivity both for the Intent's context and as the host that launches it through
 * skipActivity.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseActivity;

public final class ArticleNavListener implements View.OnClickListener {
    public final HirePage hirePage;

    public ArticleNavListener(HirePage hirePage) {
        this.hirePage = hirePage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.hirePage;
        baseActivity.skipActivity(baseActivity, new Intent(baseActivity.getcontext(), ArticlePage.class));
    }
}
