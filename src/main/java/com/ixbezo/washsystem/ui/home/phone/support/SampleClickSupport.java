/*
 * Tangram click handler that runs the base class's default click handling first and then shows a
 * short toast with the clicked cell's string type.
 */
package com.ixbezo.washsystem.ui.home.phone.support;

import android.view.View;
import android.widget.Toast;

import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.support.SimpleClickSupport;

public class SampleClickSupport extends SimpleClickSupport {
    public SampleClickSupport(){

        setOptimizedMode(true); // 采用优化模式
    }
    @Override
    public void defaultClick(View targetView, BaseCell cell, int type) {
        super.defaultClick(targetView, cell, type);

        Toast.makeText(targetView.getContext(), " 您点击了组件  type:" + cell.stringType , Toast.LENGTH_SHORT).show();

    }
}
