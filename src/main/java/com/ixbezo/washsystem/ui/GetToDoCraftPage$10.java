package com.ixbezo.washsystem.ui;

import android.content.Intent;

import app.gallery.PhotoPicker;
import app.request.HttpRequester;
import codec.TextCodec;
import collection.CollectionUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;
import java.util.HashMap;

public final class GetToDoCraftPage$10 implements GetTodoAdapterNew.TodoItemListener {

    public final GetToDoCraftPage page;

    public GetToDoCraftPage$10(GetToDoCraftPage getToDoCraftPage) {
        this.page = getToDoCraftPage;
    }

    @Override
    public final void onItemSelected(Tablizable data) {
        if (!(data instanceof CraftTodoItemData)) {
            return;
        }
        CraftTodoItemData item = (CraftTodoItemData) data;
        Intent intent = new Intent(page, SumbitTodoPageForTablize.class);
        intent.putExtra(TextCodec.decode(new byte[]{}), item);
        if (page.getIntent().getIntExtra(TextCodec.decode(new byte[]{}), 1) == 1) {
            intent.putExtra(TextCodec.decode(new byte[]{}), TextCodec.decode(new byte[]{}));
        }



        page.selectedItem = item;
        page.showActivityForResult(intent, 1);

    }

    @Override
    public final void onNoteChanged(String newNote) {
        HashMap map = new HashMap<>();
        map.put(TextCodec.decode(new byte[]{}), newNote);
        page.getNetworkDelegate().requestData(true, new GetToDoCraftPage$10$4().getType(), TextCodec.decode(new byte[]{}),map, new HttpRequester.DataCallback(){

            @Override
            public void onData(Object o) {
                SimpleTaskInfoListData it = (SimpleTaskInfoListData) o;
                if(it!=null&&!CollectionUtil.isListEmpty(it.taskInfo)){
                    ArrayList<PictureEntity> pics = it.picInfo;
                    if(!CollectionUtil.isListEmpty(pics)){
                        ArrayList<String> tmp=new ArrayList<>();
                        for(int i=0;i<pics.size();++i){
                            tmp.add(pics.get(i).getUrl());
                        }
                        PhotoPicker.preview(tmp, 0, false).start(page.getcontext());
                    }else{
                        page.showMessage(page.getString(R.string.noPicture));
                    }

                }else{
                    page.showMessage(page.getString(R.string.noPicture));
                }
            }

            @Override
            public void onFinish() {
                page.showMessage(page.getString(R.string.noPicture));
            }

            @Override
            public void onError(Exception e) {

            }



        },true);
    }


    @Override
    public final void onCraftToggled(CraftTodoItemData item, int position) {
        boolean state = item.getToggleState();
        if (!state && CollectionUtil.isListEmpty(item.gx)) {
            HashMap map = new HashMap<>();
            map.put(TextCodec.decode(new byte[]{}), item.tNo);
            page.getNetworkDelegate().requestData(true, new GetToDoCraftPage$10$2().getType(), TextCodec.decode(new byte[]{}), map, new HttpRequester.DataCallback(){

                @Override
                public void onData(Object o) {
                    GxData it = (GxData) o;
                    if (item.gx == null) {
                        item.gx = new ArrayList<>();
                    }
                    item.gx.clear();
                    if (it != null && it.gx != null) {
                        item.gx.addAll(it.gx);
                        for (NewGxBean g : item.gx) {
                            g.chain();
                        }
                    }
                    item.toggleState();
                    page.adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onFinish() {
                    item.toggleState();
                    page.adapter.notifyItemChanged(position);
                }

            }, true);
        } else {
            item.toggleState();
            page.adapter.notifyItemChanged(position);
        }
    }
}
