/*
 * Describes a task's set of pictures. embPics is one string of picture paths that is split on a
 * decoded separator, and each path is expanded by Constans.buildFullUrl. getFirstPic returns one
 * expanded URL and getPics returns all of them. showInfo builds a summary line, and the four table
 * columns are empty strings with item type 0.
 */
package com.ixbezo.washsystem.entity.velnedor;

import app.util2.StringUtils;

import android.text.TextUtils;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class VelnedorPicUnit implements Serializable, Tablizable
{
    public String taskNo;
    public String clientName;
    public String styleNo;
    public String embFactory;
    public String embDate;
    public String embPics;

    public String getFirstPic()
    {
        // A null or empty embPics gives an empty string rather than a URL.
        if(TextUtils.isEmpty(embPics)) return "";
        String [] pics = embPics.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        return Constans.buildFullUrl(pics[0],false);
    }

    public ArrayList<String> getPics()
    {
        if(TextUtils.isEmpty(embPics)) return new ArrayList<>();
        // An anonymous ArrayList subclass filled in an instance initializer. It also holds a
        // reference to this VelnedorPicUnit.
        ArrayList<String> picList = new ArrayList<String>()
        {
            {
                String [] pics = embPics.split(CipherUtil.decodeXorUtf8(new byte[]{}));
                for (String s : pics)
                {
                    add(Constans.buildFullUrl(s,false));
                }
            }
        };

        return picList;
    }

    public String showInfo()
    {
        // Client, task and style are joined with empty parts skipped. embDate and embFactory are
        // concatenated directly, so a null value shows as the text null.
        return StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),clientName, taskNo, styleNo) +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embDate +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embFactory;

    }

    @Override
    public String getColumn1()
    {
        return "";
    }

    @Override
    public String getColumn2()
    {
        return "";
    }

    @Override
    public String getColumn3()
    {
        return "";
    }

    @Override
    public String getColumn4()
    {
        return "";
    }

    @Override
    public int getItemType()
    {
        return 0;
    }
}
