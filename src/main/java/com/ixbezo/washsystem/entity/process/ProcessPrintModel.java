package com.ixbezo.washsystem.entity.process;

import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.MakeProcess.adapter.PrintProcessAdapter;

import java.io.Serializable;

// One task in the process print list; passed to the detail page as a Serializable extra.
public class ProcessPrintModel implements Tablizable, Serializable {
    public String taskNo;
    public String clientName;
    public int quantity;

    @Override
    public String getColumn1() {
        return taskNo;
    }

    @Override
    public String getColumn2() {
        return clientName;
    }

    @Override
    public String getColumn3() {
        return String.valueOf(quantity);
    }

    @Override
    public String getColumn4() {
        return null;
    }

    @Override
    public int getItemType() {
        return PrintProcessAdapter.TYPE_PROCESS_NORMAL;
    }
}
