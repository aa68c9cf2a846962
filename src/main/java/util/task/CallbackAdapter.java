/*
 * Routes results from several callback interfaces to screens held in an untyped target field. The
 * constructor's type number picks the screen class each callback casts the target to. Department
 * results (type 5 versus the rest), errors and uploads (type 1 versus the rest) and refresh (types
 * 6 and 7 versus the rest) branch on that number. The quantity, date and clear callbacks ignore it
 * and cast directly. If the target does not match the branch its type selects, the first cast
 * throws ClassCastException.
 */
package util.task;

import android.app.Activity;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.CashListPage;
import com.ixbezo.washsystem.ui.DriverSingleInputPage;
import com.ixbezo.washsystem.ui.MonthView.NewMonthViewFragment;
import com.ixbezo.washsystem.ui.RegisterPage;
import com.ixbezo.washsystem.ui.SelfSubmit.SelfSubmitFragment;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;
import com.ixbezo.washsystem.ui.login.ConfirmDialogListener;
import com.ixbezo.washsystem.ui.processcard.MakeProcessInProcessCard;

import java.util.ArrayList;
import java.util.Collection;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.zalritix.QuantityListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.ui.ClientLoadTask;
import com.ixbezo.washsystem.ui.ResponseHandler;
import picker.DatePickListener;
import app.util3.DateUtils;
import app.util2.StringUtils;
import header.HeaderInflater;

public final class CallbackAdapter implements callback.ResultCallback, QuantityListener, DatePickListener, upload.ResultCallback,
        BrickLinearLayout.ValueListener {
    /**
     * Every callback casts this field afresh, so its runtime class must suit every callback that
     * the chosen type will receive.
     */
    public Object target;
    public final int type;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object o) {
        // On success the list is cleared before the new data is added, so each result replaces the
        // previous one rather than appending to it.
        switch (type) {
            case 5: {
                BaseObjectDataResult objResult = (BaseObjectDataResult) o;
                if (!objResult.result.isSuccess()) {
                    ((RegisterPage) target).showMessage(((RegisterPage) target).getString(R.string.getdepartment_fuck));
                    ((RegisterPage) target).textView.setVisibility(View.GONE);
                } else {
                    ((RegisterPage) target).list.clear();
                    ((RegisterPage) target).list.addAll((Collection) objResult.data);
                    ((RegisterPage) target).textView.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Any type other than 5 lands here and expects a ConfirmDialogListener whose page owns
            // the departments list.
            default: {
                BaseObjectDataResult objResult = (BaseObjectDataResult) o;
                if (!objResult.result.isSuccess()) {
                    // A rejected result ends the page through restoreAndFinish, the same outcome
                    // as the Exception error path below.
                    AskFactoryNewUserPage.restoreAndFinish(((ConfirmDialogListener) target).page);
                } else {
                    ((ConfirmDialogListener) target).page.departments.clear();
                    ((ConfirmDialogListener) target).page.departments.addAll((Collection) objResult.data);
                    ((ConfirmDialogListener) target).page.contentRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            // For a null throwable the text from decodeXorUtf8 is shown in place of a message.
            // Loading is dismissed before the message appears.
            case 1: {
                ((CashListPage) target).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                ((CashListPage) target).showMessage(e != null ? e.getMessage() :
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            }
            default: {
                String t = e != null ? e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{});
                ((DriverSingleInputPage) target).showMessage(t);
            }
        }

    }

    @Override
    public void onError(Exception e) {
        // Mirrors the failure branch of the department onResult for each type, so a failed request
        // and a rejected result end the same way.
        switch (type) {
            case 5: {
                ((RegisterPage) target).showMessage(((RegisterPage) target).getString(R.string.getdepartment_fuck));
                ((RegisterPage) target).textView.setVisibility(View.GONE);
                break;
            }
            default: {
                AskFactoryNewUserPage.restoreAndFinish(((ConfirmDialogListener) target).page);
            }
        }

    }

    @Override
    public void onResult(ArrayList images, ArrayList messages) {
        switch (type) {
            case 1: {
                // Every image passed in is removed from imageInfos by equals matching. The adapter
                // is notified even when nothing was removed.
                if (!images.isEmpty()) {
                    ((CashListPage) target).imageInfos.removeAll(images);
                }
                ((CashListPage) target).imageAdapter.notifyDataSetChanged();
                ((CashListPage) target).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                // An empty messages list shows the connection overtime warning. Otherwise only the
                // first message is shown.
                if (messages.isEmpty()) {
                    ((CashListPage) target).showMessage(((CashListPage) target).getString(R.string.connection_overtime_warning));
                } else {
                    ((CashListPage) target).showMessage(!StringUtils.isListEmpty(messages) ? (String) messages.get(0) : "");
                }
                break;
            }
            default: {
                ((DriverSingleInputPage) target).uploadedImages = "";
                if (!images.isEmpty()) {
                    StringBuilder imageRemark = new StringBuilder();
                    // The separator from decodeXorUtf8 goes only between entries: three images
                    // give uuid1, separator, uuid2, separator, uuid3.
                    for (int i = 0; i < images.size(); i++) {
                        imageRemark.append(((ImageInfo) images.get(i)).uuid);
                        if (i != images.size() - 1) {
                            imageRemark.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    ((DriverSingleInputPage) target).uploadedImages = imageRemark.toString();
                }

                ((DriverSingleInputPage) target).submit();
            }
        }

    }

    /**
     * The cast unboxes the argument as an Integer, so a null or non-Integer argument throws before
     * the quantity changes.
     */
    @Override
    public void onChanged(Object o) {
        ((DefectiveInputByDanEntity) target).quantity = (Integer) o;
    }

    @Override
    public void onDatePicked(long dateTime) {
        // The picked millisecond time is formatted with the YEAR_MONTH pattern, and only that text
        // is written to the fragment's month view.
        String stringDate = DateUtils.formatDate(dateTime, DateFormatType.YEAR_MONTH);
        ((NewMonthViewFragment) target).tvMonth.setText(stringDate);
    }

    @Override
    public void onCleared() {
        ((DefectiveInputByDanEntity) target).quantity = 0;
    }

    public void refresh() {
        // Java matches case labels regardless of their order, so this leading default still
        // handles only types other than 6 and 7.
        switch (type) {
            // target must be a ClientLoadTask whose arg1 is a TaskEntity. The scanner page is
            // marked RESULT_OK and its piece code cleared before the task number is resubmitted.
            default: {
                ((ScannerPage) ((ClientLoadTask) target).target).setResult(Activity.RESULT_OK);
                ((ScannerPage) ((ClientLoadTask) target).target).pieceCode = "";
                ((ScannerPage) ((ClientLoadTask) target).target).requestSubmit(((TaskEntity) ((ClientLoadTask) target).arg1).taskNo,
                        "", true);
                break;
            }
            case 7: {
                ((ScanToSumbitPageInPublicSubmit) ((ClientLoadTask) target).target).setResult(Activity.RESULT_OK);
                ((ScanToSumbitPageInPublicSubmit) ((ClientLoadTask) target).target).lastCode = "";
                ((ScanToSumbitPageInPublicSubmit) ((ClientLoadTask) target).target).loadCraftData(((TaskEntity) ((ClientLoadTask) target).arg1).taskNo,
                        "", true);
                break;
            }
            // Type 6 expects a ResponseHandler rather than a ClientLoadTask. It clears the
            // multi-line input before resetting the page.
            case 6:{
                ((SelfSubmitFragment) ((ResponseHandler) target).owner).multiEdt.setText("");
                ((SelfSubmitFragment) ((ResponseHandler) target).owner).resetPage();
            }
        }

    }

    public void clearAndRefresh() {
        MakeProcessInProcessCard listenerFragmentActivity = (MakeProcessInProcessCard) target;
        // Ignores type. The search text is cleared only when it is not empty, but the adapter is
        // notified in every case.
        if (!HeaderInflater.isEmpty(listenerFragmentActivity.editSearch)) {
            listenerFragmentActivity.editSearch.setText("");
        }
        listenerFragmentActivity.makeProcessAdapter.notifyDataSetChanged();
    }


}
