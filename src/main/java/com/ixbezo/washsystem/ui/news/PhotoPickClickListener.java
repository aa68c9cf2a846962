/*
 * Title click handler on NewsMinePage that creates a HireEditDialog and stores it as the page's
 * photoPicker, so that picked images can reach it. It then sets the dialog up with a finish action
 * that reloads the current tab and clears photoPicker.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

public final class PhotoPickClickListener implements View.OnClickListener {
    public final NewsMinePage page;

    public PhotoPickClickListener(NewsMinePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        HireEditDialog photoPicker = new HireEditDialog();
        page.photoPicker = photoPicker;
        photoPicker.setup(page.getcontext(), page, new Runnable() {
            @Override
            public final void run() {
                // currentRequest is set in initData before this listener is attached, so the tab
                // that is shown is the one reloaded.
                page.currentRequest.reload();
                page.photoPicker = null;
            }
        }, null);
    }
}
