package page;

import android.content.Intent;

/** A fragment shown as one page of a host screen, which refreshes it and passes it results. */
public interface FragmentPage {
    /** Reloads the page's data. */
    void onRefresh();

    /** A result of an activity the host started for this page. */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
