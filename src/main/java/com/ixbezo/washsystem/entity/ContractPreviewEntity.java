/*
 * Preview payload pairing a picture list with a list of ContractModel records; it has no display
 * string.
 */
package com.ixbezo.washsystem.entity;

import java.util.ArrayList;

public class ContractPreviewEntity extends BaseSeletable {
    public ArrayList<PicListItem> picInfo;
    public ArrayList<ContractModel> handInfo;

    @Override
    public String getString() {
        return null;
    }
}
