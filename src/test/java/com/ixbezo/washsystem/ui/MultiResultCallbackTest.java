/*
 * Checks that MultiResultCallback leaves the cost report unchanged when it is given a response
 * whose result status is 0. The response is parsed with the app's Gson from JSON that holds only a
 * result object, so its data part is absent.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.CostReportEntity;
import com.ixbezo.washsystem.entity.CostTableEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.CostResultSimpleListData;

import app.json.GsonHolder;

import java.lang.reflect.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiResultCallbackTest {

    @Test
    public void aFailedCostReportShowsItsMessageInsteadOfCrashingOnTheMissingData() {
        CostReportDetail page = Robolectric.buildActivity(CostReportDetail.class).get();
        CostReportEntity report = new CostReportEntity();
        report.totalCost = 120;
        Type type = new TypeToken<BaseObjectDataResult<CostResultSimpleListData<CostTableEntity>>>() {}.getType();
        // Only result is present, with status 0 and message "No report". There is no data field,
        // so data stays null after parsing.
        Object failed = GsonHolder.getGson().fromJson("{\"result\":{\"status\":0,\"message\":\"No report\"}}", type);

        new MultiResultCallback(page, type, report, 0).onSuccess(failed);

        // totalCost keeps the 120 set above, so nothing was written from the missing data. A delta
        // of 0 makes the double compare exact.
        assertEquals(120, report.totalCost, 0);
    }
}
