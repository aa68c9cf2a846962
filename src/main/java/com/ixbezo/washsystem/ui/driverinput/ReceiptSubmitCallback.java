/*
 * Builds the parameters for one receipt submission and handles the DanInfo list the server
 * returns. fillParams sends the client's Column1 and ClientName, the barcode, the rows serialized
 * to JSON by the shared Gson instance, and the uuids of the selected images joined into one
 * string. onResult closes the loading indicator on every reply. Only a non-empty reply changes the
 * page: the submitted rows leave its list, the adapter redraws and the page result becomes
 * RESULT_OK.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.app.Activity;

import com.qr.demo.SNBCPrintSheet;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util2.StringUtils;

/** Submits the checked rows of the receipt page; the returned sheets are printed when the print button was used. */
public final class ReceiptSubmitCallback implements BaseLoadingEnjectActivity.ObjectCallback<ArrayList<DanInfo>> {
    public final ReceiptInputPage page;
    public final ArrayList<DriverInputItem> items;
    public final int buttonId;
    public final String barcode;

    public ReceiptSubmitCallback(ReceiptInputPage page, ArrayList<DriverInputItem> items, int buttonId, String barcode) {
        this.page = page;
        this.items = items;
        this.buttonId = buttonId;
        this.barcode = barcode;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.Column1);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.ClientName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), barcode);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(items));
        StringBuilder pics = new StringBuilder();
        // The separator goes between entries but not after the last. For example, selected uuids
        // a, b and c give a, separator, b, separator, c. No selected image gives an empty string.
        ArrayList selected = StringUtils.filterSelected(page.images);
        for (int i = 0; i < selected.size(); i++) {
            pics.append(((ImageInfo) selected.get(i)).uuid);
            if (i != selected.size() - 1) {
                pics.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), pics.toString());
    }

    @Override
    public final void onResult(ArrayList<DanInfo> dans) {
        // Loading is dismissed before the emptiness check, so the indicator also closes on an
        // empty reply.
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        // On an empty reply the submitted rows stay on the page and nothing is printed.
        if (StringUtils.isListEmpty(dans)) {
            return;
        }
        // This removes exactly the rows that were passed to this callback, matched by their
        // equals. Rows added to the page after submission stay.
        page.items.removeAll(items);
        page.adapter.notifyDataSetChanged();
        page.setResult(Activity.RESULT_OK);
        if (buttonId == R.id.driver_input_op_print_bt) {
            // Printing also needs the reply to be non-empty. The DanInfo list is copied into a new
            // list typed as print sheets.
            page.checkPrinterAndPrint(new ArrayList<SNBCPrintSheet>(dans));
        }
    }
}
