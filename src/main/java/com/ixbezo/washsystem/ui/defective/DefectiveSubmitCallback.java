/*
 * Callback for submitting defect records. fillParams builds the request from the host page's
 * selected client and styles, the trimmed remark and one joined record per entity row. onResult
 * shows the server message and, on success, parses the returned comma-free id string into
 * integers. It then passes the ids with the dialog's images to the host page's uploadImagesThen,
 * which dismisses the dialog when it finishes. Both methods cast the dialog's host to
 * DefectiveInputPage, so any other host type fails.
 */
package com.ixbezo.washsystem.ui.defective;

import android.text.TextUtils;
import android.widget.EditText;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class DefectiveSubmitCallback implements BaseDataFragment.ObjectResultCallback<String> {

    public final DefectiveInputDialog page;
    public final EditText remarkInput;
    public final ArrayList entities;

    public DefectiveSubmitCallback(DefectiveInputDialog page, EditText remarkInput, ArrayList entities) {
        this.page = page;
        this.remarkInput = remarkInput;
        this.entities = entities;
    }

    @Override
    public final void onResult(BaseObjectDataResult<String> result) {
        // The server's message is shown first in every case, whether the submission succeeded or
        // not.
        page.showMessage(result.result.message);
        if(result.result.isSuccess()){//提交成功
            String data = result.data;
            // Success with empty data shows a resource string with the empty data appended, and
            // returns without uploading or dismissing.
            if(TextUtils.isEmpty(data)){
                page.showMessage(page.getString(2131952991) + data);
                return;
            }
            // The data is split on a decoded separator and each piece goes through
            // Integer.parseInt; a non-numeric piece throws NumberFormatException before any upload
            // starts.
            String[] iArray = data.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            ArrayList<Integer> ids = new ArrayList<>();
            for(String s : iArray){
                ids.add(Integer.parseInt(s));
            }
            if(page.images.size() == 0){
                page.dismiss();
            }
            ((DefectiveInputPage) page.host).uploadImagesThen(page.images, ids, new Runnable() {
                @Override
                public void run() {
                    page.dismiss();
                }
            });
        }
    }

    @Override
    public final void fillParams(HashMap map) {
        // Each client and style value comes from the first selected item of the host's list, and
        // an empty string is sent when nothing is selected there.
        DefectiveInputContract c = page.host;
        ArrayList models = StringUtils.filterSelected(((DefectiveInputPage) c).clients);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(models) ? "" : ((ClientModel) models.get(0)).Column1);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(models) ? "" : ((ClientModel) models.get(0)).ClientName);
        ArrayList styles = StringUtils.filterSelected(((DefectiveInputPage) c).styles);
        ArrayList subStyles = StringUtils.filterSelected(((DefectiveInputPage) c).selectedStyles);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(styles) ? "" : ((GetStyleItem) styles.get(0)).classID);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isListEmpty(subStyles) ? "" : ((GetStyleItem) subStyles.get(0)).classID);
        // The remark is trimmed of surrounding whitespace before it is sent.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), remarkInput.getText().toString().trim());
        StringBuffer sb = new StringBuffer();
        // Each entity becomes one joined record of craft id and name, employee id and name, reason
        // class name and quantity, with a separator placed between records but not after the last,
        // so three rows give three records and two separators.
        for (int i = 0;i < entities.size();i++){
            DefectiveInputByDanEntity entity = (DefectiveInputByDanEntity) entities.get(i);
            sb.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), entity.manager.craftId, entity.manager.craftName, entity.manager.employeeID, entity.manager.employeeName, entity.reason.className, entity.quantity));
            if(i != entities.size() -1) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), sb.toString());
    }
}
