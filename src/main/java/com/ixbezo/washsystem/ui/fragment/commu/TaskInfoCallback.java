/*
 * Handles the task info response for the send page. It hides layoutW, and on a successful reply
 * with at least one taskInfo it stores the first entry as page.taskInfo, shows layoutW and fills
 * the page. Filling sets the unit price, a styled summary line, the remark block, the client's
 * factory list, the driver picker and the craft style text. An error, or a null, failed or empty
 * response, leaves layoutW hidden; failed or empty replies also show the server message.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import callback.ResponseCallback;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TaskInfoCallback extends ResponseCallback<BaseTaskInfoListResult> {
    public final SendSavePageImpl page;

    public TaskInfoCallback(SendSavePageImpl page, Type type) {
        super(type);
        this.page = page;
    }

    @Override
    public final void onError(Exception e) {
        page.layoutW.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(BaseTaskInfoListResult response) {
        SendSavePageImpl p = page;
        p.layoutW.setVisibility(View.GONE);
        // A null response returns with no message, unlike a failed one.
        if (response == null) {
            return;
        }
        if (!response.result.isSuccess() || StringUtils.isListEmpty(response.data.taskInfo)) {
            p.layoutW.setVisibility(View.GONE);
            p.showMessage(response.result.message);
            return;
        }
        // Only the first task entry is used; any later ones are ignored.
        p.taskInfo = response.data.taskInfo.get(0);
        p.layoutW.setVisibility(View.VISIBLE);
        // A unitprice of exactly 0 counts as unset, so the input and sendRecord keep their current
        // values.
        if (p.taskInfo.unitprice != 0.0f) {
            p.unitPriceBrick.input.setText(String.valueOf(p.taskInfo.unitprice));
            p.sendRecord.unitprice = p.taskInfo.unitprice;
        }
        ArrayList<PictureEntity> piclist = response.data.picInfo;
        ArrayList<FactoryEntity> fclist = response.data.factoryInfo;
        // The first factory in factoryInfo, if there is one, supplies the guid to preselect; an
        // empty or missing list gives an empty string.
        String factoryGuid = StringUtils.isListEmpty(fclist) ? "" : fclist.get(0).factoryGuid;
        String head = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{87}, new StringBuilder().append(p.taskNo));
        String quantity = String.valueOf(p.taskInfo.getQuantity());
        String body = CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), p.taskInfo.getClientName(), p.taskInfo.getClientNo());
        // The summary is head, then quantity, then body, and the spans start at head.length() so
        // only the quantity is styled. For example, a 5-character head and quantity "12" style
        // characters 5 to 7.
        android.text.SpannableString sp = new android.text.SpannableString(new StringBuffer().append(head).append(quantity).append(body));
        sp.setSpan(new android.text.style.ForegroundColorSpan(ThemeValues.paddingMedium), head.length(), head.length() + quantity.length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The bold and size spans are read back from parcels written with the ints shown, then
        // applied over the same quantity range as the colour span.
        android.os.Parcel p1 = android.os.Parcel.obtain();
        p1.writeInt(android.graphics.Typeface.BOLD);
        p1.setDataPosition(0);
        android.text.style.StyleSpan boldSpan = new android.text.style.StyleSpan(p1);
        android.os.Parcel p2 = android.os.Parcel.obtain();
        p2.writeInt(29);
        p2.writeInt(8);
        p2.setDataPosition(0);
        android.text.style.AbsoluteSizeSpan bigSpan = new android.text.style.AbsoluteSizeSpan(p2);
        sp.setSpan(boldSpan, head.length(), head.length() + quantity.length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(bigSpan, head.length(), head.length() + quantity.length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        p.sendTypeView.setText(sp);
        String signflag = p.taskInfo.signFlag;
        // A non-empty signFlag shows layoutX with the flag as remark text and gives clearButton a
        // TextSetClickListener carrying that flag. Otherwise the block is hidden and the listener
        // is removed, so an earlier task's flag cannot be applied.
        if (!TextUtils.isEmpty(signflag)) {
            p.layoutX.setVisibility(View.VISIBLE);
            p.remarkView.setText(signflag);
            p.clearButton.setOnClickListener(new TextSetClickListener(this, signflag));
        } else {
            p.layoutX.setVisibility(View.GONE);
            p.clearButton.setOnClickListener(null);
        }
        p.remarkView.setSingleLine(false);
        p.clearButton.setTextColor(ThemeValues.smallTextSize);
        String mclientguid = p.taskInfo.getClientGuid();
        String mClassName = p.taskInfo.getClassName();
        // Without a client guid no factories are loaded and a message is shown instead. The
        // adapter is created before loadFactories so that the load callback can refresh it.
        if (TextUtils.isEmpty(mclientguid)) {
            p.showMessage(2131951944);
        } else {
            p.factoryAdapter = new FactoryListAdapter(p.factoryList);
            p.loadFactories(mclientguid, factoryGuid);
        }
        p.driverHintView.setOnClickListener(new SendSavePageImpl.DriverPickClickListener(p));
        com.ixbezo.washsystem.entity.UserEntity user1 = UserSession.getCurrentUser();
        // Drivers are requested only when UserSession has a current user; that user's employeeGuid
        // and 4 are passed to the result callback.
        if (user1 != null) {
            String USERID = user1.employeeGuid;
            RequestMaster.getDrivers(new com.ixbezo.washsystem.ui.DynamicTack.ResultCallback(p, new TypeToken<List<DriverEntity>>() {
            }.getType(), USERID, 4));
        }
        // An empty sendCraftStyle hides the view; otherwise the value is parsed as HTML and shown
        // at 17sp.
        if (TextUtils.isEmpty(p.taskInfo.sendCraftStyle)) {
            p.receiveTypeView.setVisibility(View.GONE);
        } else {
            p.receiveTypeView.setText(StringUtils.fromHtml(p.taskInfo.sendCraftStyle));
            p.receiveTypeView.setVisibility(View.VISIBLE);
            p.receiveTypeView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }
}
