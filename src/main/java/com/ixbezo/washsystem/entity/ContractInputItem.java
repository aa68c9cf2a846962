/*
 * Holds one contract entry being filled in: the chosen client, a price, a client number and the
 * images to send. dataCheck returns a warning text when images or the client are missing and an
 * empty string otherwise, so callers read an empty result as valid. info flattens the entry into
 * one string from client fields, client number, price and the joined image uuids. clone gives a
 * shallow copy.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;

public class ContractInputItem extends BaseSeletable implements Cloneable
{
    public boolean           requestFocus = false;
    public ClientModel       client;
    public double            price;
    private String           clientNo;
    protected ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();

    @Override
    public String getString()
    {
        return null;
    }

    /**
     * Checks images first, then the client; both failures return the same Complete_Input_Warn
     * text, so the caller cannot tell which one is missing.
     */
    public String dataCheck()
    {
        if(StringUtils.isListEmpty(picInfoToSend))
        {
            return AppUpdater.getContext().getString(R.string.Complete_Input_Warn);
        }

        if(client==null)
        {
            return AppUpdater.getContext().getString(R.string.Complete_Input_Warn);
        }
        // An empty string means both checks passed.
        return "";
    }

    /**
     * Factory that sets only the client; price stays 0, clientNo null and the image list empty.
     */
    public static ContractInputItem gen(ClientModel client)
    {
        ContractInputItem ret = new ContractInputItem();
        ret.client = client;
        return ret;
    }

    public ClientModel getClient()
    {
        return client;
    }

    public String getClientNo()
    {
        return clientNo;
    }

    public ArrayList<ImageInfo> getPicInfoToSend()
    {
        return picInfoToSend;
    }

    public double getPrice()
    {
        return price;
    }

    public String info()
    {
        StringBuffer id = new StringBuffer();
        if(!StringUtils.isListEmpty(picInfoToSend))
        {
            // Appends each image uuid with a separator between entries but not after the last, so
            // three images give uuid1, separator, uuid2, separator, uuid3.
            for(int i = 0; i < picInfoToSend.size(); i++)
            {
                id.append(picInfoToSend.get(i).uuid);
                if(i != picInfoToSend.size() - 1)
                {
                    id.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
        }
        // A null client gives empty strings for Column1 and ClientName instead of throwing.
        return StringUtils.joinWithPlaceholders(
                CipherUtil.decodeXorUtf8(new byte[]{}),
                client == null ? "" : client.Column1,
                client == null ? "" : client.ClientName,
                clientNo,
                price,
                id.toString());

    }

    public void setClient(ClientModel client)
    {
        this.client = client;
    }

    public void setClientNo(String clientNo)
    {
        this.clientNo = clientNo;
    }

    public void setPicInfoToSend(ArrayList<ImageInfo> picInfoToSend)
    {
        // Keeps the given list reference, so later changes made by the caller show up here.
        this.picInfoToSend = picInfoToSend;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    @Override
    public ContractInputItem clone()
    {
        Object o = null;
        try
        {
            // super.clone copies fields shallowly, so the copy shares the client and the image
            // list with the original; if cloning failed the method would return null.
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return (ContractInputItem) o;
    }
}
