/*
 * Handles a click on a chemical row's chooser control. It records the row's label view and item on
 * the adapter's fragment. When the clicked view's tag is 11, it builds an ARouter postcard with
 * string, boolean and int extras and starts the target from the fragment's host activity.
 */
package app.goodinput.listeners;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import app.crypto.CipherUtil;
import router.RouteNavigator;
import navigation.RouteBuilder;

public final class ChemicalChooserClickListener
implements View.OnClickListener {
    public final GoodInputAdapter adapter;
    public final ChemicalInputItem item;
    public final TextView textView;

    public ChemicalChooserClickListener(TextView textView, ChemicalInputItem chemicalInputItem, GoodInputAdapter goodInputAdapter) {
        this.adapter = goodInputAdapter;
        this.textView = textView;
        this.item = chemicalInputItem;
    }

    @Override
    public final void onClick(View view) {
        GoodInputFragment fragment = this.adapter.presenter;
        // The clicked view must carry an Integer tag; a missing tag fails on unboxing before
        // anything is recorded.
        int intValue = (Integer) view.getTag();
        // The label view and pending item are written to the fragment on every click, whatever the
        // tag.
        fragment.classNameView = this.textView;
        ChemicalInputItem selected = fragment.pendingItem = this.item;
        // Tag 11 opens the chemical chooser page
        if (intValue == 11) {
            RouteNavigator navigator = RouteNavigator.getInstance();
            // Navigation at the end of this chain passes request code 20, so the result is
            // delivered to the host activity under that code.
            Postcard postcard = RouteBuilder.build(new byte[]{}, navigator)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
            String key = CipherUtil.decodeXorUtf8(new byte[]{});
            SearchRuleTable2WithBSB chemical = selected.chemical;
            // The class id of the item's chemical goes into the extras, or an empty string when no
            // chemical is chosen yet.
            postcard.withString(key, chemical == null ? "" : chemical.classId)
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4).navigation(fragment.getHostActivity(), 20);
        }
    }
}
