/*
 * Shows a dialog that holds a FlikerProgressBar and passes progress values on to it.
 */
package com.obvonor.elearnning.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.obvonor.elearnning.R;

public class DownloadDialog extends Dialog {

    private FlikerProgressBar fpb;

    public DownloadDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog_layout);
        initView();
    }

    private void initView() {
        fpb = findViewById(R.id.fpb);
    }

    public void setProgress(float progress) {
        // fpb is assigned only in onCreate, so setProgress works only after the dialog has been
        // shown at least once.
        fpb.setProgress(progress);
    }
}
