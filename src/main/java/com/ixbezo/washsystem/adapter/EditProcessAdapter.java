/*
 * Lists process entries, each with a checkbox and a styled title, and filters them by text typed
 * in a search field. The adapter keeps the full list given at construction. Non-empty search text
 * rebuilds a second list of matching entries after 200 ms and shows it, while empty text cancels
 * pending filters and shows the full list again. Tapping a checkbox toggles the entry's selected
 * flag, but a selected entry with a colour flag cannot be unselected.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessEntityExtra;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EditProcessAdapter extends BaseQuickAdapter<ProcessEntityExtra, BaseViewHolder> {
    private List<ProcessEntityExtra> rawList;
    /**
     * Reused for every search: each filter run clears and refills it, and the same instance is
     * handed to setNewData.
     */
    private List<ProcessEntityExtra> splittedList = new ArrayList<>();
    private Handler handler;
    private boolean isShowSplit = false;

    public EditProcessAdapter(List<ProcessEntityExtra> data) {
        super(R.layout.cell_editsequence, data);
        this.rawList = data;
        handler = new Handler();
    }

    public void bindSearchEdittext(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    isShowSplit = false;
                    handler.removeCallbacksAndMessages(null);
                    setNewData(rawList);
                } else {
                    // Earlier delayed runs are not removed here, so each edit schedules its own
                    // run. Each run rebuilds the list from scratch, so the run for the latest text
                    // lands last.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            splittedList.clear();
                            filterData(content);
                            isShowSplit = true;
                            setNewData(splittedList);
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Appends every entry whose getString() contains the text as a case-sensitive substring and
     * skips entries with an empty string; splittedList must be cleared before calling.
     */
    private void filterData(String content) {
        for (int i = 0; i < rawList.size(); i++) {
            ProcessEntityExtra en = rawList.get(i);
            String s = en.getString();
            if (TextUtils.isEmpty(s)) continue;
            if (s.contains(content)) {
                splittedList.add(en);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProcessEntityExtra functionItem) {
        UnClickCheckBox cb = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv);
        TextPaint tp = tvTitle.getPaint();
        tp.setFakeBoldText(functionItem.isSelected());

        tvTitle.setText(StringUtils.joinWithPlaceholders("-", functionItem.CraftCode, functionItem.CraftCodeName));
        // Selection adds fake bold and IsAuto above 0 adds strike-through, so a selected auto
        // entry gets anti-alias, fake bold and strike-through together. setFlags replaces all
        // paint flags, so this line sets the final style.
        int paintflag = functionItem.isSelected() ? Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG : Paint.ANTI_ALIAS_FLAG;
        paintflag = functionItem.IsAuto > 0 ? paintflag | Paint.STRIKE_THRU_TEXT_FLAG : paintflag;
        tvTitle.getPaint().setFlags(paintflag);
        // colorFlag 1 gives red and 2 gives blue; any other value yields 0, which the next line
        // turns into black.
        int color = functionItem.colorFlag == 1 ? mContext.getResources().getColor(R.color.red) : functionItem.colorFlag == 2 ? mContext.getResources().getColor(R.color.blue) : 0;
        tvTitle.setTextColor(color == 0 ? mContext.getResources().getColor(R.color.black) : color);
        cb.setChecked(functionItem.isSelected());

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected entry with colorFlag above 0 stays selected and only shows a notice.
                if (functionItem.isSelected() && functionItem.colorFlag > 0) {
                    Toast.makeText(mContext, R.string.notiufy_uncancel, Toast.LENGTH_LONG).show();
                } else {
                    functionItem.setSelected(!functionItem.isSelected());
                    notifyDataSetChanged();
                }
            }
        });

    }



}
