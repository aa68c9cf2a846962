/*
 * Groups a set of string header fields with a list of ProfitLossUtilList lines, each of which
 * supplies its own column texts.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossBean;

import java.util.List;

public class ProfitLossUtilBean {


    public String YM;
    public String MakerName;
    public String MakeTime;
    public String CheckerName;
    public String CheckTime;
    public String CheckFlag;
    public String CheckState;
    public List<ProfitLossUtilList> list;

}
