/*
 * Fixed header row for the summary table. Each of its four columns returns a string decoded by
 * CipherUtil, and it shares item type 5 with VelnedorManagerSumListItem.
 */
package com.ixbezo.washsystem.entity.velnedor;

import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;

public class VelnedorManagerSumHeaderItem implements Tablizable, Serializable
{

    @Override
    public String getColumn1()
    {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public String getColumn2()
    {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public String getColumn3()
    {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public String getColumn4()
    {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public int getItemType()
    {
        return 5;
    }
}
