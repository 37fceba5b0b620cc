/*
 * Stand-in for the dialogs library (com.hb.dialog, not served):
 * a dialog with a title, a text field and two buttons.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled text field with two buttons; builder() must run first, as it makes every view the other
 * methods use. Each button stays hidden until its setter runs, and a click only calls its
 * listener, which must call dismiss() itself.
 */
public class MyAlertInputDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private EditText input;
    private Button positive;
    private Button negative;

    public MyAlertInputDialog(Context context) {
        this.context = context;
    }

    public MyAlertInputDialog builder() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(32, 32, 32, 32);
        title = new TextView(context);
        title.setTextSize(17);
        input = new EditText(context);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        box.addView(title);
        box.addView(input);
        box.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        return this;
    }

    public MyAlertInputDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public MyAlertInputDialog setEditText(String text) {
        input.setText(text);
        return this;
    }

    public CharSequence getResult() {
        return input.getText();
    }

    public MyAlertInputDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(positive, text, listener);
    }

    public MyAlertInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(negative, text, listener);
    }

    private MyAlertInputDialog button(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
