/*
 * Holds the totals of a submission: record count, normal count and rework count. As a Tablizable
 * it exposes three text columns with item type 3. Its two converters wrap the totals as header-row
 * models with blank leading cells, so the counts line up under the matching columns of the detail
 * table or the group table.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.error.ViewHelper;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

public class TotalSubmissionTListModel extends BaseSeletable implements Tablizable {
    public int TotalRecords;//总数量
    public int normalQty;
    public int reworkQty;//重做

    @Override
    public String getString() {
        // Joins the three column texts through StringUtils.joinNonEmptyWith with a
        // CipherUtil-decoded separator.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), getColumn1(), getColumn2(), getColumn3());
    }

    @Override
    public String getColumn1() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalRecords);
    }

    @Override
    public String getColumn2() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", normalQty);
    }

    @Override
    public String getColumn3() {
        return ViewHelper.appendIntAndString(new StringBuilder(), "", reworkQty);
    }

    /**
     * Only three columns exist, so the fourth returns null.
     */
    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Returns an anonymous TotalSubmissionListHeadEmpModel whose first three cells are blank and
     * whose tv4 and tv5 show normalQty and reworkQty. These are the positions of those counts in
     * TotalSubmissionListModel. TotalRecords is not shown.
     */
    public TotalSubmissionListHeadEmpModel toTotalSubmissionListHeadEmpModel() {
        TotalSubmissionListHeadEmpModel totalSubmissionHeadEmpModel = new TotalSubmissionListHeadEmpModel() {
            @Override
            public String tv1() {
                return "";
            }

            @Override
            public String tv2() {
                return "";
            }

            @Override
            public String tv3() {
                return "";
            }

            @Override
            public String tv4() {
                // Reads the enclosing instance's field on every call, so a later change to
                // normalQty or reworkQty shows up in the returned model.
                return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalSubmissionTListModel.this.normalQty);
            }

            @Override
            public String tv5() {
                return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalSubmissionTListModel.this.reworkQty);
            }

            @Override
            public int textFieldNames() {
                return 5;
            }

            @Override
            public int[] weight() {
                return new int[]{1, 1,1,1,1};
            }
        };
        return totalSubmissionHeadEmpModel;
    }

    /**
     * Same conversion for the group table: tv1 and tv2 are blank, and tv3 and tv4 show normalQty
     * and reworkQty, where TotalSubmissionGroupModel puts its normal and rework counts.
     */
    public TotalSubmissionGlistHeadEmpModel toTotalSubmissionGlistHeadEmpModel() {
        TotalSubmissionGlistHeadEmpModel model = new TotalSubmissionGlistHeadEmpModel() {
            @Override
            public String tv1() {
                return "";
            }

            @Override
            public String tv2() {
                return "";
            }

            @Override
            public String tv3() {
                return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalSubmissionTListModel.this.normalQty);
            }

            @Override
            public String tv4() {
                return ViewHelper.appendIntAndString(new StringBuilder(), "", TotalSubmissionTListModel.this.reworkQty);
            }

            @Override
            public int textFieldNames() {
                return 5;
            }

            @Override
            public int[] weight() {
                return new int[]{};
            }
        };
        return model;
    }
}
