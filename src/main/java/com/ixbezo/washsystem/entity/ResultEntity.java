/*
 * A server result holding a status code, a message and an untyped extra payload. Only status
 * decides success or an expired login.
 */
package com.ixbezo.washsystem.entity;

import java.io.Serializable;

public class ResultEntity implements Serializable {
    public int status;
    public String message;
    public Object extra;

    public boolean isSuccess() {
        return status == 1;//如果是1表示成功，若为其它则为失败
    }

    public boolean isLoginOutDate() {
        return status == -100;//如果为-100表示token过期，需要重新登陆
    }

    /**
     * Maps false to 0, which both isSuccess and isLoginOutDate read as false.
     */
    public void setSuccess(boolean success) {
        status = success ? 1 : 0;
    }
}
