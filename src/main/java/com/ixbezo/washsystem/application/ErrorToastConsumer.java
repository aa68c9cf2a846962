/*
 * Shows a throwable's message through MessageHelper with code 0, using the context from
 * AppUpdater; the application installs it as RxJava's global error handler.
 */
package com.ixbezo.washsystem.application;

import android.content.Context;

import app.base.MessageHelper;

import app.core.AppUpdater;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer<Throwable> {


    @Override
    public final void accept(Throwable err) throws Exception {
        Context ctx = AppUpdater.getContext();
        MessageHelper.showMessage(0, err.getMessage(),ctx);
    }
}
