/*
 * Contract image record with memo, operator, price and a stored file path. fullUrl turns filePath
 * into a full or small image URL through Constans.buildFullUrl, and clone gives a shallow copy
 * that shares field references with the original.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.config.Constans;

public class ContractModel extends BaseSeletable implements Cloneable
{
    public String handMemo;
    public String handYM;
    public String operaterName;
    public String addTime;
    public String filePath;
    public String unitPrice;
    public String clientName;
    public int keyId;


    @Override
    public String getString()
    {
        return null;
    }

    /**
     * isSmall is passed straight to Constans.buildFullUrl, which chooses between the small and
     * full image forms.
     */
    public String fullUrl(boolean isSmall)
    {
        return Constans.buildFullUrl(filePath,isSmall);

    }

    @Override
    public ContractModel clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return (ContractModel) o;
    }
}
