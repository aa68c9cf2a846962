/*
 * Another callback that dispatches on kind over an untyped target. Its result and error handlers
 * finish a batch submit: kind 5 reports to a ManualFactureFragment and re-runs its search on
 * success, and other kinds report to a ProcessCardInputPageNew, re-enable its submit button and
 * close it on success. Its quantity handlers write DriverInputItem.price (kind 0),
 * ProcessCardInputUnit.gylc (2) or Emp.craft (others). onActivityResult turns a returned Uri into
 * a LocalMedia selection for a PictureCommonFragment, and a static helper finds the touchable span
 * under a touch point in a TextView.
 */
package app.zalritix;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.fragment.ManualFactureFragment;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.utils.SdkVersionUtils;
import app.crypto.CipherUtil;
import com.luck.picture.lib.config.SelectorProviders;

import java.util.List;

public final class SubmitCallback implements QuantityListener, app.dialog.ResultCallback, ActivityResultCallback {
    public final int kind;

    public Object target;


    /**
     * 返回触摸点下的可点击 span，没有时返回 null。
     */
    public static com.qmuiteam.qmui.link.ITouchableSpan findClickedSpan(TextView tv, Spannable buffer, MotionEvent event) {
        // Converts the touch point to layout coordinates by subtracting padding and adding scroll.
        // For example, a touch at x=50 with left padding 10 and scrollX 0 gives layout x=40.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= tv.getTotalPaddingLeft();
        y -= tv.getTotalPaddingTop();
        x += tv.getScrollX();
        y += tv.getScrollY();
        Layout layout = tv.getLayout();
        // Finds the text line at that height, then the character offset nearest the x position on
        // that line.
        int line = layout.getLineForVertical(y);
        float fx = (float) x;
        try {
            int off = layout.getOffsetForHorizontal(line, fx);
            float clickW = layout.getLineLeft(line);
            // A touch left or right of the line's text sets the offset to -1, because
            // getOffsetForHorizontal would otherwise snap to the line's first or last character.
            if (fx < clickW || fx > layout.getLineRight(line)) off = -1;
            com.qmuiteam.qmui.link.ITouchableSpan[] links = buffer.getSpans(off, off, com.qmuiteam.qmui.link.ITouchableSpan.class);
            // When several spans overlap at the offset, only the first is returned.
            if (links.length > 0) {
                return links[0];
            }
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
        // Reached when no span is found or the layout lookup throws IndexOutOfBoundsException.
        return null;
    }

    private void skipIndex(int index) {

    }

    private void skipSlot(int kind) {

    }

    @Override
    public void onResults(List t) {
        switch (kind){
            case 5:
                // The loading indicator under the decoded key is dismissed before the results are
                // examined, so it closes whatever the outcome.
                final String loadingKey = CipherUtil.decodeXorUtf8(new byte[]{});
                ((ManualFactureFragment)target)
                        .dismissLoading(loadingKey);

                for (Object o : (List<?>) t) {
                    BaseResult result = (BaseResult) o;
                    // Null entries and entries without a result are skipped. The first
                    // unsuccessful result shows its message and returns, so the search button is
                    // clicked only when no result failed; an empty list counts as success.
                    if (result == null || result.result == null || result.result.isSuccess()) continue;
                    ((ManualFactureFragment)target)
                            .showMessage(result.result.message);
                    return;
                }
                ((ManualFactureFragment)target).searchButton.performClick();
                break;
            default: {
                final String loadingKey_1 = CipherUtil.decodeXorUtf8(new byte[]{});
                ((ProcessCardInputPageNew)target)
                        .dismissLoading(loadingKey_1);
                boolean ok = true;
                String fail = "";
                for (Object o : t) {
                    BaseResult result = (BaseResult) o;
                    // Here a null entry, a missing result, an unsuccessful result or a status of 0
                    // all count as failure, and only the first failure's message is kept.
                    if (result == null || result.result == null || !result.result.isSuccess() || result.result.status == 0) {
                        ok = false;
                        // Keeps an empty string when there is no message, which makes the failure
                        // branch show the decoded default text.
                        fail = result != null && result.result != null && !TextUtils.isEmpty(result.result.message)
                                ? result.result.message : "";
                        break;
                    }
                }
                ((ProcessCardInputPageNew)target).submitButton.setEnabled(true);
                ((ProcessCardInputPageNew)target).submitButton.setClickable(true);
                // The submit button was re-enabled above whatever the outcome; success shows a
                // string resource and finishes the page, while failure shows the first failure
                // message or the decoded default.
                if (ok) {
                    ((ProcessCardInputPageNew)target)
                            .showMessage(2131953250);
                    ((ProcessCardInputPageNew)target).finish();
                } else {
                    ((ProcessCardInputPageNew)target).showMessage(TextUtils.isEmpty(fail) ? CipherUtil.decodeXorUtf8(new byte[]{}) : fail);
                }
                break;
            }

        }
    }

    /**
     * The value's type must match kind: a Double for kind 0, a String otherwise.
     */
    @Override
    public void onChanged(Object t) {
        switch (kind){
            case 0:
                final Double price = (Double) t;
                ((DriverInputItem)target).price = price;
                break;
            case 2:

                final String craft1 = (String)t;
                ((ProcessCardInputUnit)target).gylc= craft1;
                break;
            default: {
                String craftNew = (String) t;
                ((Emp)target).craft = craftNew;
                break;
            }
        }
    }

    @Override
    public void onProgress(int status) {

    }

    /**
     * Resets the field that onChanged writes for the same kind: price to 0.0, or gylc or craft to
     * empty.
     */
    @Override
    public void onCleared() {
        switch (kind){
            case 0:
                ((DriverInputItem)target).price = 0.0;
                break;
            case 2:
                ((ProcessCardInputUnit)target).gylc = ("");
                break;
            default: {
                ((Emp)target).craft = ("");
                break;
            }


        }
    }

    /**
     * Mirrors the cleanup in onResults: the loading indicator is dismissed and, on the page, the
     * submit button is re-enabled, so a failed request does not leave it disabled; a null error
     * shows the decoded default text.
     */
    @Override
    public void onError(Throwable error) {
        switch (kind){
            case 5:

                final String loadingKey = CipherUtil.decodeXorUtf8(new byte[]{});
                ((ManualFactureFragment)target)
                        .dismissLoading(loadingKey);
                ((ManualFactureFragment)target)
                        .showMessage(error != null ? error.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            default: {
                final String loadingKey_1 = CipherUtil.decodeXorUtf8(new byte[]{});
                ((ProcessCardInputPageNew)target)
                        .dismissLoading(loadingKey_1);
                ((ProcessCardInputPageNew)target).submitButton.setEnabled(true);
                ((ProcessCardInputPageNew)target).submitButton.setClickable(true);
                ((ProcessCardInputPageNew)target)
                        .showMessage(error != null ? error.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            }


        }
    }

    @Override
    public void onActivityResult(Object result) {
        // A null Uri means nothing came back, so the picker fragment is closed.
        Uri resultUri = (Uri) result;

        PictureCommonFragment p = ((PictureCommonFragment)target);
        if (resultUri == null) {
            p.onKeyBackFragmentFinish();
            return;
        }
        LocalMedia localMedia = LocalMedia.generateLocalMedia(p.getContext(), resultUri.toString());
        // On Android Q and later the media's path is used, and on older versions its real path;
        // the chosen value is written back as the path.
        String path = SdkVersionUtils.isQ() ? localMedia.getPath() : localMedia.getRealPath();
        localMedia.setPath(path);

        // A return of 0 from confirmSelect is treated as accepted, and the whole selected list
        // from the selector config is delivered; any other return closes the fragment.
        if (p.confirmSelect(localMedia, false) == 0) {
            p.onResultEvent(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult());
            return;
        }
        p.onKeyBackFragmentFinish();
    }

    public SubmitCallback(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null and kind at 3, which falls into the default branches, so a target must be
     * assigned before any callback runs.
     */
    public SubmitCallback() {
        this.kind = 3;
    }
}
