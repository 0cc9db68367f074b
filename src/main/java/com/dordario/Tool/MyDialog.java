/*
 * Builds a dialog from dialog_my and lets callers set its title, text, button labels and two
 * button callbacks in one chain.
 */
package com.dordario.Tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dordario.wallpapers.R;

/**
 * A dialog with a title, a text and two buttons; the setters chain.
 */
public class MyDialog extends Dialog {
    /**
     * A callback that takes no View, so callers don't depend on which button was pressed.
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button determine;

    public MyDialog(Activity activity) {
        super(activity);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        // All four views are looked up once here, so the setters can be called in any order after
        // construction.
        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        cancel = findViewById(R.id.dialog_cancel);
        determine = findViewById(R.id.dialog_determine);
    }

    public MyDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public MyDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public MyDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public MyDialog setDetermineText(String text) {
        determine.setText(text);
        return this;
    }

    public MyDialog setBackOnClickListener(OnButtonClickListener listener) {
        // The click only runs the listener and does not dismiss the dialog, so the listener has to
        // close it if needed.
        cancel.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public MyDialog setDetermineOnClickListener(OnButtonClickListener listener) {
        determine.setOnClickListener(v -> listener.onClick());
        return this;
    }
}
