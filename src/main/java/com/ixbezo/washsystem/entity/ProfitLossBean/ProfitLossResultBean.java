/*
 * Wraps a result object that holds a numeric status and a message.
 */
package com.ixbezo.washsystem.entity.ProfitLossBean;

public class ProfitLossResultBean {

    public ResultDTO result;

    public static class ResultDTO {

        public int status;
        public String message;
    }
}
