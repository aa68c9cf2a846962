/*
 * Bundles three callbacks around one target and one argument: a progress consumer for
 * ParallelRunner, the per-item upload step that turns a failed send into an exception, and a
 * date-picker listener that fills a text view and reloads a DriverTotalFragment. Each role casts
 * the fields its own way, so the constructor arguments must match the role in use.
 */
package app.dialog;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.util3.DateUtils;
import picker.DatePickListener;
import app.upload.ImageSender;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.DriverTotal.DriverTotalFragment;

import java.util.HashMap;
import java.util.List;

public final class ImageUploadTask implements io.reactivex.functions.Consumer, ThrowingFunction, DatePickListener
{
    public final Object target;
    public final Object argument;

    public ImageUploadTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    /**
     * Here argument is the whole input list, so every finished item reports the list size, not how
     * many items are done so far.
     */
    @Override
    public void accept(Object object) {
        ((ResultCallback) target).onProgress(((List) argument).size());
    }

    @Override
    public Object compute(Object object) throws Exception {
        ImageInfo info = (ImageInfo) object;
        String message;

        BaseResult result = ((ImageSender) target).send(info, (HashMap) argument);
        // A send counts as a success only when the result and its inner result are non-null and
        // isSuccess() is true; the item is then stored in extra so the caller can tell which image
        // a result belongs to.
        if (result != null && result.result != null && result.result.isSuccess()) {
            result.result.extra = info;
            return result;
        } else {
            // Any other outcome throws, which TaskMapper's retry logic treats as a failed attempt;
            // the server message is used when there is one.
            if (result == null || result.result == null || (message = result.result.message) == null) {
                message = CipherUtil.decodeXorUtf8(new byte[]{});
            }

            throw new RuntimeException(message);
        }
    }

    @Override
    public void onDatePicked(long millis) {
        DriverTotalFragment fragment = (DriverTotalFragment) target;
        String text = DateUtils.formatDate(millis, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) (View) argument).setText(text);
        fragment.loadData();
    }
}
