/*
 * A click listener with an empty onClick; attaching it makes a view clickable without any action.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class NoopClickListener
    implements android.view.View.OnClickListener
{

    public NoopClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
    }
}
