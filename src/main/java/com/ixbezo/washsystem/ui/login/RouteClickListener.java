/*
 * One click listener routes to another page through RouteNavigator, chosen by flag. With flag 0 it
 * sends the login page's IdTagEntity list, converted by StringIdTag.listFromIdTags, with obj1 as a
 * string, using request code 22. With any other value it stores the clicked TextView and child
 * item on the adapter's edit page, hides the keyboard and focuses the view. It then navigates with
 * request code 23 only when the view's tag is 1.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemOperatorAdapter;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorOperatorEditPage;

import router.RouteNavigator;

import java.io.Serializable;
import java.util.ArrayList;

public final class RouteClickListener implements View.OnClickListener{
    public final int flag ;
    public final Object obj0;
    public final Object obj1;
    /**
     * An ArrayList<IdTagEntity> when flag is 0, otherwise a VelnedorManagerSonListItem.
     */
    public final Serializable ser0;
    public RouteClickListener(int flag,Serializable orderListX, Object obj0, Object obj1){
        this.flag = flag;
        this.obj0 = obj0;
        this.obj1 = obj1;
        this.ser0 = orderListX;
    }

    @Override
    public void onClick(View v) {
        switch (flag){
            case 0:
                int requestCode = LoginPage.FACTORY_REQUEST_CODE;
                LoginPage page = (LoginPage)obj0;
                ArrayList<IdTagEntity> orderListX = (ArrayList<IdTagEntity>)ser0;
                // The extras use decoded keys. navigation receives the login page and request code
                // 22.
                RouteNavigator.getInstance().build(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), (String)obj1)
                        .withObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),StringIdTag.listFromIdTags(orderListX))
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),false)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),1)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),60)
                        .navigation(page,22);
                break;
            default:
                VelnedorRepairItemOperatorAdapter adapter = (VelnedorRepairItemOperatorAdapter)obj0;
                TextView itemNameView = (TextView)obj1;
                VelnedorManagerSonListItem sonItem = (VelnedorManagerSonListItem)ser0;
                VelnedorOperatorEditPage thePage = adapter.editPageAlt;
                // The tag must be an Integer: null makes this unboxing cast throw
                // NullPointerException, and another type throws ClassCastException.
                int recoredId = (int)itemNameView.getTag();
                // Both are stored on the edit page before any navigation, so they are set by the
                // time the routed page starts.
                thePage.itemNameView = itemNameView;
                thePage.currentSonItem = sonItem;

                // The keyboard is hidden and focus moved to the item view even when the tag is not
                // 1 and nothing opens.
                thePage.hideSoftInput();
                itemNameView.requestFocus();

                // Tags other than 1 end the click after the focus change.
                if(recoredId == 1){

                    RouteNavigator.getInstance().build(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "" + sonItem.itemId)
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true)
                            .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), false)
                            .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 3)
                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                            .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true)
                            .navigation(thePage, 23);
                }
                break;

        }

    }
}
