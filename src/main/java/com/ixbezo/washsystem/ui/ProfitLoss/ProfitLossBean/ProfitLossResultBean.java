/*
 * Shape of a response whose nested result carries a numeric status and a message.
 */
package com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossBean;

public class ProfitLossResultBean {


    public ResultDTO result;

    public static class ResultDTO {
        public int status;
        public String message;
    }


}
