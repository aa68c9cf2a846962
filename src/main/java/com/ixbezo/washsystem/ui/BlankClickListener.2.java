package com.ixbezo.washsystem.ui;

import android.view.View;

public final class BlankClickListener
    implements android.view.View.OnClickListener
{

    public BlankClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
    }
}
