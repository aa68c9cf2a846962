/*
 * One adapter class serving several callback interfaces, each method reading the single target
 * object as a different type. Which method can be used depends on what target is: an easing name,
 * a Function1, a TextView, a g7, an ImageUserSignedUploader or a PhoneInitActivity. Calling a
 * method that does not match the target's type makes its cast throw ClassCastException.
 */
package ui.spinner;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.imageupload.ImageUserSignedUploader;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util3.DateUtils;
import app.util3.UserSession;
import picker.DatePickListener;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.huawei.hms.network.embedded.g7;
import com.huawei.hms.network.embedded.t6_2;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.ui.driverinput.ImageUploadCallable;
import com.ixbezo.washsystem.ui.tvAutoLogin.phone.page.PhoneInitActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

public final class CallbackBinder implements ActivityResultCallback, DatePickListener, g7.b, Interpolator, ThrowingFunction, ThrowingConsumer {
    public final Object target;

    public CallbackBinder(Object obj) {
        target = obj;
    }

    @Override
    public float getInterpolation(float value) {
        // Target is an easing name; its interpolator yields a double, narrowed here to float.
        return (float) Easing.getInterpolator((String) target).get(value);
    }


    @Override
    public void onActivityResult(Object str) {
        ((Function1) target).invoke(str);

    }

    @Override
    public void onDatePicked(long date) {
        // Formats the picked time as year-month-day, shows it in the target view, then stores the
        // same text in UserSession under a decoded key.
        String yyyyMMdd = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) (View) target).setText(yyyyMMdd);
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), yyyyMMdd);

    }

    @Override
    public g7 create(t6_2 t) {
        return g7.a((g7) target, t);
    }


    @Override
    public Object apply(Object id) {
       // Nothing uploads until the Observable is subscribed; subscribeOn then runs the callable on
       // the RxJava io scheduler.
       return Observable.fromCallable(new ImageUploadCallable(
                (ImageUserSignedUploader) this.target,
                (ImageInfo) id
        )).subscribeOn(Schedulers.io());

    }


    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        // Target must be a PhoneInitActivity; a null error shows only the last decoded text,
        // otherwise the first decoded text followed by the error message.
        BaseActivity activity = (PhoneInitActivity) target;
        activity.showMessage(error != null
                ? CipherUtil.decodeXorUtf8(new byte[]{}) + error.getMessage()
                : CipherUtil.decodeXorUtf8(new byte[]{}));

    }
}
