/*
 * Confirms the dialog. It checks that the name and code fields are filled and that at least one id
 * tag is selected. It then sends a request built from the first selected tag and both fields. On a
 * successful reply it rebuilds departedList from the returned departments and re-marks crafts that
 * were selected before. It then refreshes craftAdapter, removes one cached request key and closes
 * the dialog. The carry-over matches craftIDs as framed text inside one string that is built
 * before the list is cleared.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;
import android.widget.EditText;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.base.BSReturnFragment;
import java.util.Map;
import com.ixbezo.washsystem.network.RequestHelper;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.dialog.ActionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProcessGroupConfirmListener implements View.OnClickListener {
    public final EditText nameInput;
    public final EditText codeInput;
    public final ReworkSetActivity fragment;
    public final ArrayList idTags;
    public final List departedList;
    public final DepartedCraftAdapter craftAdapter;
    public final DialogBuilder dialog;

    public ProcessGroupConfirmListener(ReworkSetActivity fragment, EditText nameInput, EditText codeInput, ArrayList idTags, List departedList,
                                       DepartedCraftAdapter craftAdapter,
                                       DialogBuilder dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.idTags = idTags;
        this.departedList = departedList;
        this.craftAdapter = craftAdapter;
        this.dialog = dialog;


    }

    @Override
    public void onClick(View view) {
        // An empty field shows its own hint as the message and stops; name is checked before code.
        if (HeaderInflater.isEditTextEmpty(nameInput)) {
            fragment.showMessage(nameInput.getHint().toString().trim());
            return;
        }
        if (HeaderInflater.isEditTextEmpty(codeInput)) {
            fragment.showMessage(codeInput.getHint().toString().trim());
            return;
        }
        // Only the first selected id tag is sent, even when several are picked.
        ArrayList list = StringUtils.filterSelected(idTags);
        if (StringUtils.isListEmpty(list)) {
            fragment.showMessage(R.string.pick_at_least_one_id_tag);
            return;
        }
        IdTagEntity idTagEntity = (IdTagEntity) list.get(0);

        // The request runs only after all three checks pass. The reply is parsed with
        // CraftPickResultType's type and then cast to a list of DepartedCrafts.
        fragment.loadRawObjectData(true, new CraftPickResultType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BSReturnFragment.OnObjectCome() {
            @Override
            public void setRequestMap(BSReturnFragment host, Map params) {
                // The tag's desc and Id go in under two decoded keys, then the trimmed name and
                // code.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntity.desc);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntity.Id);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), nameInput.getText().toString().trim());
                String code = ActionHandler.getTrimmedText(codeInput);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), code);
            }

            @Override
            public void onListCome(Object result) {
                BaseObjectDataResult<ArrayList<DepartedCrafts>> crfts = (BaseObjectDataResult<ArrayList<DepartedCrafts>>) result;
                // A non-success result changes nothing: the list, adapter and dialog stay as they
                // were.
                if (crfts.result.isSuccess()) {
                    ArrayList<DepartedCrafts> crasts = crfts.data;
                    // The selected craftIDs are collected, each framed by decoded text, while the
                    // old crafts are still in the list. Once clear runs below, that selection is
                    // gone.
                    StringBuffer sb = new StringBuffer();
                    sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (Object item : departedList) {
                        ArrayList<NewCraft> craft = ((DepartedCrafts) item).craft;
                        for (NewCraft newCraft : craft) {
                            boolean selected = newCraft.isSelected();
                            if (selected) {
                                sb.append(newCraft.craftID).append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                    }
                    String select = sb.toString();
                    // The list is cleared and refilled in place, so the same List object stays in
                    // use.
                    departedList.clear();

                    // An empty reply leaves departedList empty.
                    if (!StringUtils.isListEmpty(crasts)) {
                        departedList.addAll(crasts);
                        for (Object item : departedList) {
                            ArrayList<NewCraft> craft = ((DepartedCrafts) item).craft;
                            for (NewCraft newCraft : craft) {
                                //之前勾过的还是勾上
                                String temp = CipherUtil.decodeXorUtf8(new byte[]{}) + newCraft.craftID + CipherUtil.decodeXorUtf8(new byte[]{});
                                // setSelected runs for every returned craft. Crafts whose framed
                                // id is absent from the saved string are explicitly unselected,
                                // not left as the reply set them.
                                boolean selected = select.contains(temp);
                                newCraft.setSelected(selected);
                            }
                        }
                    }

                    // The adapter is refreshed once, after the list is fully rebuilt. The cached
                    // key is removed before the dialog closes.
                    craftAdapter.notifyDataSetChanged();
                    CipherUtil.decodeXorUtf8(new byte[]{});
                    RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    dialog.dismissDialog();
                }
            }
        });
    }
}
