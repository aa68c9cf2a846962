/*
 * Checks DeliveryManage's paged delivery list. PageResultCallback appends each page's rows to the
 * HeaderedListHelper, takes td as the total and moves on a page. Ticking a row's check box through
 * ManageHolder toggles its selection, showing submitButton while the row is ticked and hiding it
 * when unticked. With segmentIndex 1, a tick changes nothing. Setup wires the parts by hand, so no
 * request is sent.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DeliveryManageAdapter;
import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.TqTdModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import app.json.GsonHolder;
import app.loadmore.HeaderedListHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeliveryManageTest {

    private Context context;
    private DeliveryManage manage;
    private HeaderedListHelper<DeliveryManageModel> loader;

    /**
     * Wraps the given rows in a successful result with td 3 and tq 90, so every page reports three
     * deliveries in all.
     */
    private static BaseObjectDataResult<TqTdModel<DeliveryManageModel>> page(String rows) {
        return GsonHolder.getGson().fromJson("{\"result\":{\"status\":1},\"data\":{\"td\":3,\"tq\":90,\"list\":[" + rows + "]}}",
                new TypeToken<BaseObjectDataResult<TqTdModel<DeliveryManageModel>>>() {}.getType());
    }

    /** Wires the screen's parts the way its initViews does. */
    @Before
    public void setUp() {
        // The screen is never created, so its button, adapter, listener and loader are set
        // directly, in the same relations initViews gives them.
        context = RuntimeEnvironment.getApplication();
        manage = new DeliveryManage();
        manage.submitButton = new Button(context);
        manage.adapter = new DeliveryManageAdapter();
        manage.adapter.listener = new DeliveryManage.ManageHolder(manage);
        loader = new HeaderedListHelper<>(new FrameLayout(context), new DeliveryManage.LoadCallback(manage),
                manage.adapter, new RecyclerView(context));
        loader.setup(context, true);
        manage.listLoader = loader;
    }

    /**
     * Binds the row at that position to a throwaway parent and clicks its check box, which goes
     * through the adapter's ManageHolder listener.
     */
    private void tick(int position) {
        BaseViewHolder row = (BaseViewHolder) ListRows.bind(manage.adapter, new FrameLayout(context), position);
        row.getView(R.id.check_box).performClick();
    }

    @Test
    public void deliveriesArriveByPagesAndTickingOneOffersTheConfirmButton() {
        new DeliveryManage.PageResultCallback(new DeliveryManage.LoadCallback(manage), loader).onResult(page(
                "{\"taskNo\":\"T1\",\"realSend\":20},{\"taskNo\":\"T2\",\"realSend\":30}"));
        // After the first page: 2 items of total 3, page has moved to 2, and 2 < 3 means not
        // everything is loaded.
        assertEquals(2, loader.items.size());
        assertEquals(3, loader.total);
        assertEquals(2, loader.page);
        assertFalse(loader.isAllLoaded());
        assertEquals(View.GONE, manage.submitButton.getVisibility());

        tick(1);
        assertTrue(((DeliveryManageModel) loader.items.get(1)).isSelected());
        assertEquals(View.VISIBLE, manage.submitButton.getVisibility());
        // A second tick on the same row clears its selection, and with nothing selected the button
        // hides again.
        tick(1);
        assertEquals(View.GONE, manage.submitButton.getVisibility());

        new DeliveryManage.PageResultCallback(new DeliveryManage.LoadCallback(manage), loader).onResult(page(
                "{\"taskNo\":\"T3\",\"realSend\":40}"));
        // The next page is appended after the first two, bringing the count to 3, which equals td,
        // so loading is complete.
        assertEquals(3, loader.items.size());
        assertEquals("T3", ((DeliveryManageModel) loader.items.get(2)).taskNo);
        assertTrue(loader.isAllLoaded());
    }

    @Test
    public void deliveredTabCannotBeTicked() {
        // Set before the page arrives, so the row is bound with the delivered tab already chosen.
        manage.segmentIndex = 1;
        new DeliveryManage.PageResultCallback(new DeliveryManage.LoadCallback(manage), loader).onResult(page(
                "{\"taskNo\":\"T1\",\"realSend\":20}"));
        tick(0);
        assertFalse(((DeliveryManageModel) loader.items.get(0)).isSelected());
        assertEquals(View.GONE, manage.submitButton.getVisibility());
    }
}
