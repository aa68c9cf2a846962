/*
 * One class that fills several callback roles, where the meaning of owner and target depends on
 * the method called. As a NetCallback it posts responses, errors and completion to the main-thread
 * Handler for a BaseCallback. As a DatePickListener it writes a formatted date into a TextView. As
 * a ResultCallback and map filler it works with a ContractPreviewPage. Each method casts owner and
 * target to its own types, so an object built for one role throws ClassCastException if another
 * role's method is called.
 */
package app.util3;

import android.os.Handler;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.ui.contract.ContractPreviewPage;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.net.NetUtils;
import picker.DatePickListener;
import X3.BaseCallback;
import app.task.RequestHelper;
import app.task.ResultDispatchTask;
import app.task.UiUpdateTask;
import net.NetCallback;
import net.NetException;

import java.io.IOException;
import java.util.HashMap;

public final class PreviewCallback implements DatePickListener, NetCallback, ResultCallback {
    public final Object owner;
    public final Object target;

    /**
     * General constructor: the caller must pass objects matching the role in which the instance
     * will be used.
     */
    public PreviewCallback(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onError(NetException e) {
        // Posting a ResultDispatchTask to the main Handler makes the BaseCallback see the error on
        // the UI thread.
        BaseCallback args = (BaseCallback) target;
        RequestHelper helper = (RequestHelper) owner;
        helper.getClass();
        Handler mainHandler = NetUtils.getMainHandler();
        ResultDispatchTask task = new ResultDispatchTask(args, e);
        mainHandler.post(task);
    }

    @Override
    public void onMapLoaded(HashMap param) {
        ContractPreviewPage page = (ContractPreviewPage) owner;
        StringBuffer buffer = (StringBuffer) target;

        byte[] data;
        Object payload;

        // Adds two entries: the buffer's current text and the page's recordId as a string, each
        // under a key decoded by CipherUtil.
        data = new byte[]{};
        payload = buffer.toString();
        param.put(CipherUtil.decodeXorUtf8(data), payload);

        data = new byte[]{};
        payload = String.valueOf(page.recordId);
        param.put(CipherUtil.decodeXorUtf8(data), payload);
    }

    @Override
    public void onDatePicked(long millis) {
        // Passes the picked instant to DateUtils.formatDate with the DateFormatType given at
        // construction, then shows the result.
        DateFormatType type = (DateFormatType) target;
        String formatted = DateUtils.formatDate(millis, type);
        TextView view = (TextView) owner;
        view.setText(formatted);
    }

    @Override
    public void onResponse(String s) {
        RequestHelper helper = (RequestHelper) owner;
        helper.getClass();
        BaseCallback args = (BaseCallback) target;
        Handler mainHandler = NetUtils.getMainHandler();
        // The raw response string reaches the BaseCallback through a UiUpdateTask run on the main
        // thread.
        UiUpdateTask task = new UiUpdateTask(args, s);
        mainHandler.post(task);
    }

    @Override
    public void onFinish() {
        // Completion goes the same way as onError: an IOException with a CipherUtil-decoded
        // message is wrapped in a ResultDispatchTask.
        byte[] data = new byte[]{};
        String message = CipherUtil.decodeXorUtf8(data);
        IOException ex = new IOException(message);

        BaseCallback args = (BaseCallback) target;
        RequestHelper helper = (RequestHelper) owner;
        helper.getClass();
        Handler mainHandler = NetUtils.getMainHandler();
        ResultDispatchTask task = new ResultDispatchTask(args, ex);
        mainHandler.post(task);
    }

    @Override
    public void onResultReceived(BaseResult baseResult) {
        // Shows the server's message on the page, then asks the page to load its preview data
        // again.
        ContractPreviewPage page = (ContractPreviewPage) owner;
        String message = baseResult.result.message;
        page.showMessage(message);
        int defaultValue = ContractPreviewPage.DEFAULT_VALUE;
        page.loadPreviewData();
    }

    /**
     * Date-picker constructor; note that the arguments come target first, then the TextView owner.
     */
    public PreviewCallback(DateFormatType target, TextView owner) {
        this.target = target;
        this.owner = owner;
    }
}
