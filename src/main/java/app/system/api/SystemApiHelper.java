/*
 * Static pass-throughs to ContentResolver, JobScheduler and Canvas calls, so callers reach them
 * through one class; each method forwards its arguments unchanged and adds no checks.
 */
package app.system.api;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

public final class SystemApiHelper
{

    // Thin static wrappers around framework calls
    public static Cursor queryCursor(ContentResolver resolver , Uri uri , Bundle extra)
    {
        // Passes null for the projection, so every column is requested, and null for the
        // cancellation signal; the resolver's cursor is returned as is.
        return resolver.query(uri , null , extra , null);
    }

    public static void doNothing()
    {
    }

    public static void enqueueWork(JobScheduler jobScheduler , JobInfo job , JobWorkItem work)
    {
        jobScheduler.enqueue(job , work);
    }

    public static void clipOutArea(Canvas canvas , RectF rectF)
    {
        canvas.clipOutRect(rectF);
    }
}
