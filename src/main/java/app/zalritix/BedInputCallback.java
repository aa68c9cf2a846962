/*
 * Bundles several unrelated callbacks that share two untyped references, item and target, and cast
 * them to whatever the calling screen passed in. Client syncing and client selection read the
 * client list held by the DefectiveInputPage that hosts a DefectiveInputDialog target. Date
 * picking writes the formatted day into a TextView item and into a SuperSdqEntity target. Bed
 * input updates a DriverInputItem and then refreshes an EditText through DelayedAction kind 0.
 * Each method works only with the object types its caller supplied; with any other types its casts
 * throw ClassCastException.
 */
package app.zalritix;

import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.defective.ClientListCallback;
import com.ixbezo.washsystem.ui.defective.DefectiveInputDialog;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import picker.DatePickListener;
import app.util2.StringUtils;
import app.util3.DateUtils;

import java.util.ArrayList;

public final class BedInputCallback implements QuantityListener, ClientChooser, DatePickListener {

    public final Object item;
    public final Object target;

    public BedInputCallback(Object item, Object target) {
        this.item = item;
        this.target = target;
    }

    // 参数顺序与两参构造相反
    public BedInputCallback(Object target,Object item,boolean reversed) {
        this.target = target;
        this.item = item;

    }

    @Override
    public void syncClients(Runnable onFinish) {
        DefectiveInputPage page = (DefectiveInputPage) ((DefectiveInputDialog) target).host;
        // Requests the full client list from the server, and ClientListCallback receives the
        // result for this page.
        RequestMaster.getAllClients(new ClientListCallback(page));

    }

    public void scrollToTop() {
        QMUIContinuousNestedTopDelegateLayout layout = (QMUIContinuousNestedTopDelegateLayout) target;
        layout.getCurrentScroll();
        layout.getScrollOffsetRange();
        // Scrolls back by exactly the current offset, so the layout ends at scroll position 0.
        layout.consumeScroll(-layout.getCurrentScroll());

    }

    @Override
    public void onDatePicked(long selectedDate) {
        // Formats the picked time as year-month-day and writes the same string to the view and to
        // the entity's InputDay, so the two agree.
        final String inputDay = DateUtils.formatDate(selectedDate, DateFormatType.YEAR_MONTH_DAY);
        ((TextView)item).setText(inputDay);
        ((SuperSdqEntity)target).InputDay = inputDay;
    }

    @Override
    public void onChanged(Object t) {
        final String beds = (String) t;
        // When the text contains the decoded token, the token is stripped before the bed is
        // stored, and 300 ms later the EditText is rewritten with the stored bed so the field
        // shows the cleaned value; otherwise the text is stored as typed.
        if (beds.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            ((DriverInputItem)item).setBed(beds.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
            Runnable runnable = new DelayedAction(this,0);
            ((EditText)target).postDelayed(runnable, 300L);
        } else {
            ((DriverInputItem)item).setBed(beds);
        }
    }

    @Override
    public void onClientsChosen(String s, ArrayList clients) {
        final boolean listEmpty = StringUtils.isListEmpty(clients);
        // Only the first chosen client's name is shown; a list that StringUtils reports as empty
        // clears the text.
        if (listEmpty) {
            ((TextView)item).setText("");
        } else {
            ((TextView)item).setText(((ClientModel)clients.get(0)).ClientName);
        }
    }

    @Override
    public void onCleared() {
        ((DriverInputItem)item).setBed("");
    }

    @Override
    public ArrayList getSelectedClients() {
        // Returns the page's own clients field itself rather than a copy.
        return ((DefectiveInputPage) ((DefectiveInputDialog) target).host).clients;
    }
}
