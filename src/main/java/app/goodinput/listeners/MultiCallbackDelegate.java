/*
 * Serves as a callback for several unrelated roles, and each method casts the three Object fields
 * to the types its role expects, so an instance must be built with arguments matching the
 * callbacks it will receive. As a map filler it adds submission fields for a
 * TotalSubmissionFragment. As a network callback it caches successful responses under a key and
 * forwards error, response and finish events to a PreviewCallback. As a result callback it resets
 * the submission screen, and as a quantity target it stores a unit price and refreshes totals.
 */
package app.goodinput.listeners;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.EmpParent;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.ui.TotalSubmission.TotalSubmissionFragment;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import android.text.TextUtils;
import android.widget.TextView;

import quantity.QuantityTarget;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.PreviewCallback;
import app.util3.UserSession;
import net.NetCallback;
import net.NetException;
import net.NetKit;
import header.HeaderInflater;
import app.net.RouterLogger;

public final class MultiCallbackDelegate
implements QuantityTarget,
ResultCallback,
NetCallback {
    /**
     * Role-dependent: a parent list, a cache key string or a ChemicalInputItem, depending on which
     * callback is used.
     */
    public final Object data;
    /**
     * Role-dependent: an employee list, the PreviewCallback receiving forwarded network events, or
     * the TextView showing totals.
     */
    public final Object delegate;
    /**
     * Role-dependent: the TotalSubmissionFragment or the GoodInputAdapter.
     */
    public final Object owner;

    public MultiCallbackDelegate(Object object, Serializable serializable, Object object2) {
        this.owner = object;
        this.data = serializable;
        this.delegate = object2;
    }

    public MultiCallbackDelegate(Method data, Method delegate, Method owner) {
        this.data = data;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public void onError(NetException netException) {
        ((PreviewCallback) this.delegate).onError(netException);
    }

    @Override
    public void onMapLoaded(HashMap hashMap) {
        String key = CipherUtil.decodeXorUtf8(new byte[]{});
        TotalSubmissionFragment fragment = (TotalSubmissionFragment) this.owner;
        hashMap.put(key, fragment.submitId);
        String key1 = CipherUtil.decodeXorUtf8(new byte[]{});
        HeaderInflater.putText(fragment.dateView, hashMap, key1);
        String key2 = CipherUtil.decodeXorUtf8(new byte[]{});
        ArrayList parents = (ArrayList) this.data;
        // Only the first parent in the list is sent, so the list must not be empty or get(0)
        // throws.
        hashMap.put(key2, ((EmpParent) parents.get(0)).eId);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), ((EmpParent) parents.get(0)).eName);
        UserEntity entity = UserSession.getCurrentUser();
        // Without a logged-in user the id falls back to 0 and the name to an empty string.
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity == null ? 0 : entity.employeeID);
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), entity == null ? "" : entity.employeeName);
        String key3 = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuffer buffer = new StringBuffer();
        ArrayList emps = (ArrayList) this.delegate;
        for (int i = 0; i < emps.size(); i++) {
            Emp emp = (Emp) emps.get(i);
            buffer.append(StringUtils.format(CipherUtil.decodeXorUtf8(new byte[]{}), Integer.valueOf(emp.eId), emp.eName,
                    Integer.valueOf(emp.NormalQty), Integer.valueOf(emp.ReworkQty), emp.craft));
            // The separator goes between entries only, so three employees give two separators and
            // none at the end.
            if (i != emps.size() - 1) {
                buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        hashMap.put(key3, buffer.toString());
    }

    @Override
    public void onResponse(String string) {
        String string2 = (String) this.data;
        if (string2 != null && string2.length() > 0) {
            boolean success;
            // An empty body counts as failure without being parsed.
            if (string.length() == 0) {
                success = false;
            } else {
                success = RouterLogger.parseResponseState(string).success;
            }
            // Only responses whose business result succeeded are cached
            if (success) {
                if (!TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string)) {
                    UserSession.putString2(string2, string);
                    HashSet hashSet = RequestHelper.CachedKeyStore.getCachedKeys();
                    hashSet.add(string2);
                    String prefKey = RequestHelper.preferenceKey;
                    // A new set is handed to putStringSet so the editor gets a different instance
                    // from the one just modified; commit completes the write before the response
                    // is forwarded.
                    HashSet copy = new HashSet<>(hashSet);
                    UserSession.edit2().putStringSet(prefKey, copy).commit();
                    RequestHelper.cachedKeys.add(string2);
                }
                NetKit.logger.logLine("NetCache", "store: " + (String) this.data + " (" + string.length() + " chars)");
                ((PreviewCallback) this.delegate).onResponse(string);
                return;
            }
        }
        // Failed or empty responses that have a key are logged as skipped; with or without a key
        // the response still goes to the delegate, so caching never blocks delivery.
        if ((string2 = (String) this.data) != null && string2.length() > 0) {
            NetKit.logger.logLine("NetCache", "skip-store: " + (String) this.data + "\uff08\u4e1a\u52a1\u672a\u6210\u529f\u6216\u7a7a\u62a5\u6587\uff09");
        }
        ((PreviewCallback) this.delegate).onResponse(string);
    }

    @Override
    public void onFinish() {
        ((PreviewCallback) this.delegate).onFinish();
    }

    @Override
    public void onResultReceived(BaseResult object) {
        String message = object.result.message;
        TotalSubmissionFragment fragment = (TotalSubmissionFragment) this.owner;
        fragment.showMessage(message);
        // The message is shown whatever the outcome; only success clears the form.
        if (object.result.isSuccess()) {
            ArrayList<Emp> empList = fragment.emps;
            // Each employee's craft and quantities are zeroed before the list is cleared, so other
            // references to the same Emp objects also see the reset values.
            for (Emp emp : empList) {
                emp.craft = "";
                emp.ReworkQty = 0;
                emp.NormalQty = 0;
            }
            fragment.submitId = 0;
            empList.clear();
            fragment.submittedEmps.clear();
            fragment.dutyGroups.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.filterView.setText("");
            ArrayList list = StringUtils.filterSelected(fragment.empParents);
            if (!StringUtils.isListEmpty(list)) {
                for (EmpParent parent : (ArrayList<EmpParent>) list) {
                    parent.setSelected(false);
                }
            }
        }
    }

    @Override
    public void setQuantity(String string) {
        ChemicalInputItem item = (ChemicalInputItem) this.data;
        // Input is trimmed before storing, so " 12.5 " becomes "12.5"; null or blank input stores
        // an empty string, and totals are refreshed either way.
        if (string != null && !TextUtils.isEmpty(string.trim())) {
            try {
                item.UnitPrice = string.trim();
            } catch (Exception e) {}
        } else {
            item.UnitPrice = "";
        }
        GoodInputAdapter goodInputAdapter = (GoodInputAdapter) this.owner;
        GoodInputAdapter.updateTotals((TextView) this.delegate, item, goodInputAdapter);
    }
}
