/*
 * Tangram click support that turns on optimized mode and, on each default click, runs the base
 * handling and then shows a short toast with the clicked cell's type.
 */
package com.ixbezo.washsystem.ui.home.support;

import android.view.View;
import android.widget.Toast;

import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.support.SimpleClickSupport;

public class SampleClickSupport extends SimpleClickSupport {

    public SampleClickSupport() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        super.defaultClick(targetView, cell, eventType);
        Toast.makeText(targetView.getContext(), " 您点击了组件  type:" + cell.stringType, Toast.LENGTH_SHORT).show();
    }

}
