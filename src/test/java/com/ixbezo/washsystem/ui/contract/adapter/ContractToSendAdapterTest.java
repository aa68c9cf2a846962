/*
 * Binds one contract line for client Acme and types into its fields. It checks that edQuantity
 * feeds the client number and edPrice the parsed price, and that dataCheck refuses a line until it
 * has pictures and a client. It also checks that info() joins guid, name, client number, price and
 * picture uuids in that order.
 */
package com.ixbezo.washsystem.ui.contract.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ContractInputItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractToSendAdapterTest {

    /**
     * Makes a picture entry that carries only a uuid, which is the only field of it that info() is
     * checked against.
     */
    private static ImageInfo picture(String uuid) {
        ImageInfo info = new ImageInfo();
        info.uuid = uuid;
        return info;
    }

    @Test
    public void typedContractLineIsSentAsClientNumberPriceAndPictures() {
        Context context = RuntimeEnvironment.getApplication();
        ClientModel client = new ClientModel();
        client.Column1 = "G1";
        client.ClientName = "Acme";
        ContractInputItem item = ContractInputItem.gen(client);
        ArrayList<ContractInputItem> items = new ArrayList<>();
        items.add(item);
        ContractToSendAdapter adapter = new ContractToSendAdapter(R.layout.contract_to_send_item, items);
        // The test gives the adapter a main-looper Handler itself, before any row is bound.
        adapter.handler = new Handler(Looper.getMainLooper());
        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, new FrameLayout(context), 0);
        assertEquals("Acme", ((TextView) row.getView(R.id.tvCustomer)).getText().toString());

        ((EditText) row.getView(R.id.edQuantity)).setText("N7");
        ((EditText) row.getView(R.id.edPrice)).setText("12.5");
        assertEquals("N7", item.getClientNo());
        assertEquals(12.5, item.price, 0.0);

        // A line is refused without a picture.
        assertEquals(context.getString(R.string.Complete_Input_Warn), item.dataCheck());
        item.getPicInfoToSend().add(picture("u1"));
        item.getPicInfoToSend().add(picture("u2"));
        // With two pictures added and a client set, dataCheck now returns the empty string.
        assertEquals("", item.dataCheck());
        // Fields in order client guid, client name, client number, price, picture ids (the separators are
        // hidden strings, empty here).
        assertEquals("G1AcmeN712.5u1u2", item.info());

        // A price that is not a number counts as 0; an emptied client number is sent empty.
        ((EditText) row.getView(R.id.edPrice)).setText("12,5");
        // "12,5" does not parse as a dot-decimal number, so price falls to 0.0.
        assertEquals(0.0, item.price, 0.0);
        ((EditText) row.getView(R.id.edQuantity)).setText("");
        // Worked example: G1 + Acme + empty number + 0.0 + u1 + u2; the price prints as 0.0, not
        // 0.
        assertEquals("G1Acme0.0u1u2", item.info());
        // Dropping the client alone is enough to refuse the line again, even though it still has
        // pictures.
        item.client = null;
        assertEquals(context.getString(R.string.Complete_Input_Warn), item.dataCheck());
    }
}
