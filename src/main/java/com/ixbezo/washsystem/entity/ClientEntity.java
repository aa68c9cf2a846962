/*
 * Holds a client's id and name as read from JSON by Gson, where the id may arrive under "Column1"
 * or "ClientGuid". The name is the selectable display string. The id and name pair can be turned
 * into a StringIdTag, and the object can be shallow-cloned.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;
import com.ixbezo.washsystem.listener.StringSelectable;

import java.io.Serializable;

import org.angmarch.views.Stringext.StringableExt2;

public class ClientEntity extends BaseSeletable implements Serializable, StringableExt2, StringSelectable, Cloneable {

    @SerializedName(value = "Column1", alternate = {"ClientGuid"})
    public String Column1;

    public String ClientName;    //客户名称


    @Override
    public String getString() {
        return ClientName;
    }
    
    public StringIdTag toStringIdTag() {
        StringIdTag s = new StringIdTag();
        s.idString = Column1;
        s.name = ClientName;
        return s;
    }
    
    @Override
    public ClientEntity clone() {
        try {
            return (ClientEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning is refused, the stack trace is printed and callers get null instead of an
            // exception.
            return null;
        }
    }
}
