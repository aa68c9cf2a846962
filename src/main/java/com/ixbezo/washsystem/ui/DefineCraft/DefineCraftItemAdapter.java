/*
 * Declares an abstract list adapter for DefineCraft items. It only passes the list, the context
 * and the header view on to BaseSimpleListAdapter.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.content.Context;
import android.view.ViewGroup;

import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.DefineCraft;

import java.util.ArrayList;

public abstract class DefineCraftItemAdapter extends BaseSimpleListAdapter<DefineCraft> {
    public DefineCraftItemAdapter(ArrayList list, Context context, ViewGroup header) {
        super(list, context, header);
    }
}
