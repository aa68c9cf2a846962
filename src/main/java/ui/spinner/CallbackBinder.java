package ui.spinner;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.imageupload.ImageUserSignedUploader;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util3.DateUtils;
import app.util3.UserSession;
import picker.DatePickListener;
import reactive.CallableSource;
import scheduler.ThreadSchedulers;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.huawei.hms.network.embedded.g7;
import com.huawei.hms.network.embedded.t6_2;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.ui.driverinput.ImageUploadCallable;
import com.ixbezo.washsystem.ui.tvAutoLogin.phone.page.PhoneInitActivity;

public final class CallbackBinder implements SpinnerCallback, ActivityResultCallback, DatePickListener, g7.b, Interpolator, ThrowingFunction, ThrowingConsumer {
    public final Object target;

    public CallbackBinder(Object obj) {
        target = obj;
    }

    @Override
    public float getInterpolation(float value) {
        return Transition.d((String) target, value);
    }


    @Override
    public void onActivityResult(Object str) {
        ActivityResultCallerKt.b((O5.l_2) target, str);

    }

    @Override
    public void onDatePicked(long date) {
        String yyyyMMdd = DateUtils.formatDate(date, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) (View) target).setText(yyyyMMdd);
        UserSession.save(CipherUtil.decodeXorUtf8(new byte[]{}), yyyyMMdd);

    }

    @Override
    public g7 create(t6_2 t) {
        return g7.a((g7) target, t);
    }


    @Override
    public Object apply(Object id) {
       return new CallableSource<> (new ImageUploadCallable(
                (ImageUserSignedUploader) this.target,
                (ImageInfo) id
        )).runOn(ThreadSchedulers.background);

    }


    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        BaseActivity activity = (PhoneInitActivity) target;
        activity.showMessage(error != null
                ? CipherUtil.decodeXorUtf8(new byte[]{}) + error.getMessage()
                : CipherUtil.decodeXorUtf8(new byte[]{}));

    }
}
