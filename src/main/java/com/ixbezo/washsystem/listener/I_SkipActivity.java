/*
 * Declares ways to start an Activity from a given Activity under two method names, skipActivity
 * and showActivity. Each takes a target class, a class with a Bundle, or a ready Intent.
 * showActivityForResult is a third form and takes a class and a Bundle.
 */
package com.ixbezo.washsystem.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface I_SkipActivity {
    /**
     * 跳转activity
     *
     * @param context
     * @param clazz
     */
    void skipActivity(Activity context, Class<?> clazz);

    /**
     * 跳转activity
     *
     * @param context
     * @param clazz
     * @param bundle
     */
    void skipActivity(Activity context, Class<?> clazz, Bundle bundle);

    void skipActivity(Activity context, Intent intent);

    void showActivity(Activity context, Intent intent);

    void showActivity(Activity context, Class<?> clazz);

    void showActivity(Activity context, Class<?> clazz, Bundle bundle);

    void showActivityForResult(Activity context, Class<?> clazz, Bundle bundle);
}
