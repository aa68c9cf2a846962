/*
 * Edit action for one StringIdTag: routes to another page, passing the item, the picker's add,
 * update and delete method names, its id and name parameter names, and two labels built by
 * prefixing the picker's title.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.StringIdTag;

import navigation.RouteBuilder;
import router.RouteNavigator;

/** "Edit" of the picker's long-press menu: opens the alter page on the item (result code 11 drops the cache). */
public final class PickerMenuPrimaryListener implements View.OnClickListener {
    public final StringIdTagPicker picker;
    public final StringIdTag item;

    public PickerMenuPrimaryListener(StringIdTagPicker picker, StringIdTag item) {
        this.picker = picker;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StringIdTagPicker p = picker;
        // The picker is passed as the navigation source, so the result with request code 11
        // returns to it rather than to this listener.
        RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), item)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), p.addMethod)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), p.updateMethod)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), p.deleteMethod)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), p.paramNameForId)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), p.paramNameForName)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + p.title)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + p.title)
                .navigation(p, 11);
    }
}
