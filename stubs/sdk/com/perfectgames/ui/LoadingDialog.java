/*
 * Stand-in for the maker's loading dialog: a spinner and a line of text.
 */

package com.perfectgames.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setPadding(32, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        setCancelable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
