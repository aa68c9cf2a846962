/*
 * Dialog fragment tied to a DefectiveInputContract host, with final lists of defect classes and
 * images and helpers for its activity and short toasts.
 */
package com.ixbezo.washsystem.ui.defective;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public class DefectiveInputDialog extends DialogFragment {
    public final DefectiveInputContract host;
    public final ArrayList<DefectiveClass> defectiveClasses = new ArrayList<>();
    public final ArrayList<ImageInfo> images = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DefectiveInputDialog(DefectiveInputContract host) {
        this.host = host;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void showMessage(String msg) {
        // Without an attached activity there is no context for a Toast, so the message is dropped.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
