/*
 * Result wrapper carrying a CountPreDetailEntity payload; toString places the payload's own text
 * between a prefix and a closing brace.
 */
package com.ixbezo.washsystem.entity;

import app.crypto.CipherUtil;

public class CountPreEntity extends BaseResult
{
    public CountPreDetailEntity data;

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(CipherUtil.decodeXorUtf8(new byte[]{}));
        sb.append(data);
        sb.append("}");
        return sb.toString();
    }
}
