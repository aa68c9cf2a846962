/*
 * Client option parsed by Gson. It shows ClientName in spinners and converts to StringIdTag for
 * id/name lists.
 */
package com.ixbezo.washsystem.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import spinner.NiceSpinnerItem;

public class ClientModel extends BaseSeletable implements Serializable, NiceSpinnerItem, Cloneable {
    /**
     * 客户GUID
     */
    @SerializedName(value = "Column1", alternate = "ClientGuid")
    public String Column1;
    public String ClientName;

    @Override
    public String getString() {
        return ClientName;
    }

    /**
     * Keeps the input order with one tag per client. A null list throws in the for-each loop.
     */
    public static ArrayList<StringIdTag> toStringIdTags(ArrayList<ClientModel> list) {
        ArrayList<StringIdTag> list2 = new ArrayList<>();
        for (ClientModel clientModel : list) {
            list2.add(clientModel.toStringIdTag());
        }
        return list2;
    }

    public StringIdTag toStringIdTag() {
        StringIdTag stringIdTag = new StringIdTag();
        stringIdTag.idString = this.Column1;
        stringIdTag.name = this.ClientName;
        return stringIdTag;
    }

    @Override
    public ClientModel clone() {
        ClientModel entity = null;
        try {
            entity = (ClientModel) super.clone();
            return entity;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
