/*
 * Groups driver totals into main rows plus received and sent detail rows, and picks out the detail
 * rows that belong to one main row. findByDTMainBean takes one column of the first main row as a
 * date filter and logs it with the row's eid and its own matching column. It then scans either
 * dtSent or dtRece for rows with the same eid whose date contains the filter text.
 */
package com.ixbezo.washsystem.entity.drivertotal;

import text.TextAppender;

import app.util3.LogHelper;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class DTBean {
    public ArrayList<DTMainBean> dtMain;
    public ArrayList<DTRSBean>   dtRece;
    public ArrayList<DTRSBean>   dtSent;

    /**
     * dtMain must not be empty, since the filter is read from its first entry. paged picks ls or
     * lr, otherwise ns or nr; sent picks the s column. The row's own column is only logged.
     */
    public ArrayList<DTRSBean> findByDTMainBean(DTMainBean mainBean, boolean paged, boolean sent) {
        String totalLeft = "";
        String sed = mainBean.eid;
        if (paged) {
            if (sent) {
                totalLeft = dtMain.get(0).ls;
            } else {
                totalLeft = dtMain.get(0).lr;
            }
        } else {
            if (sent) {
                totalLeft = dtMain.get(0).ns;
            } else {
                totalLeft = dtMain.get(0).nr;
            }
        }
        String actualTotalLeft = "";
        if (paged) {
            if (sent) {
                actualTotalLeft = mainBean.ls;
            } else {
                actualTotalLeft = mainBean.lr;
            }
        } else {
            if (sent) {
                actualTotalLeft = mainBean.ns;
            } else {
                actualTotalLeft = mainBean.nr;
            }
        }
        String tag = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder builder = new StringBuilder();
        TextAppender.append(new byte[]{}, builder, sed);
        TextAppender.append(new byte[]{}, builder, totalLeft);
        LogHelper.logWarn(tag, builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(actualTotalLeft).toString());

        ArrayList<DTRSBean> temps = new ArrayList<>();
        // A match needs an equal eid and a date containing the filter as a substring, so an empty
        // filter string matches every date for that eid.
        ArrayList<DTRSBean> worker = sent ? dtSent : dtRece;
        for (int i = 0; i < worker.size(); i++) {
            DTRSBean b = worker.get(i);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}) + b.eid + CipherUtil.decodeXorUtf8(new byte[]{}) + b.date
                    + CipherUtil.decodeXorUtf8(new byte[]{}) + totalLeft);
            if (b.eid.equals(sed) && b.date.contains(totalLeft)) {
                temps.add(b);
            }
        }
        return temps;
    };


}
