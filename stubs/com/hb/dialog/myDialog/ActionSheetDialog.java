/*
 * Stand-in for the dialogs library (com.hb.dialog, not served):
 * a sheet of choices at the bottom of the screen under a title; a tap tells the item's listener
 * its number (from 1) and closes the sheet.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView view = row(title);
        view.setTextColor(Color.GRAY);
        sheet.addView(view, 0);
        return this;
    }

    /** Adds a choice; color names its text colour, or null for the default blue. */
    public ActionSheetDialog addSheetItem(String text, String color, final OnSheetItemClickListener listener) {
        TextView view = row(text);
        view.setTextColor(color == null ? Color.parseColor("#037BFF") : Color.parseColor(color));
        final int which = sheet.getChildCount();
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        sheet.addView(view);
        return this;
    }

    public void show() {
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        sheet.addView(cancel);
        dialog.show();
    }

    private TextView row(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 32, 0, 32);
        return view;
    }
}
