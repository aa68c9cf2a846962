/*
 * One line of a detail table: item, amt and a combined cper/lper text fill three columns, and
 * bflag equal to "1" marks the line bold.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossBean;

import java.util.Objects;

public class ProfitLossUtilList {
    public String item;
    public String bflag;
    public String amt;
    public String memo;
    public String cper;
    public String lper;
    public  boolean isShow=false;
    public boolean isBold(){
        return Objects.equals(bflag, "1");
    }

    public String getColumn1(){
        return item;
    }

    public String getColumn2(){
        return amt;
    }

    // "cper/lper" when both are set, otherwise the two joined directly
    public String getColumn3(){
             // For example, cper "5" and lper "8" give "5/8", while cper "5" and lper "" give "5".
             return (!Objects.equals(cper, "")&&!Objects.equals(lper, ""))?((String.valueOf(cper) + "/") + String.valueOf(lper)):(String.valueOf(cper) + String.valueOf(lper));
    }
}
