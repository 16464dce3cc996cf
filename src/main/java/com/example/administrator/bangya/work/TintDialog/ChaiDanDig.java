/*
 * Shows a dialog with a spinner and a progress line while a ticket split runs, then swaps the
 * spinner for a success or failure icon and text. The constructor shows the dialog at once.
 * setText advances the count, and setChenggong or setShibai end the progress.
 */
package com.example.administrator.bangya.work.TintDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;

/**
 * The progress of a split, shown at once as "x/count", x being the ticket in progress.
 */
public class ChaiDanDig {
    private final AlertDialog dialog;
    private final TextView text;
    private final ImageView image;
    private final View progress;
    private final int count;

    public ChaiDanDig(Context context, int count, int x) {
        this.count = count;
        View view = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
        text = view.findViewById(R.id.text2);
        image = view.findViewById(R.id.imageto);
        progress = view.findViewById(R.id.reg_req_code_gif_view);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        // The format gets the ticket in progress first and the total second.
        text.setText(context.getString(R.string.chaidanjindu, x, count));
        dialog.show();
    }

    /**
     * n tickets are done; the next is in progress.
     */
    public void setText(int n) {
        // Shows the next ticket as in progress: with count 5, setText(2) passes 3 and 5 to the
        // format.
        text.setText(text.getContext().getString(R.string.chaidanjindu, n + 1, count));
    }

    public void setChenggong() {
        image.setImageResource(R.mipmap.chenggong);
        end(R.string.chaidanchenggong);
    }

    public void setShibai() {
        image.setImageResource(R.mipmap.shibai);
        end(R.string.chaidanshibai);
    }

    private void end(int result) {
        // Hides the spinner and reveals the icon the caller has just set.
        progress.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        text.setText(result);
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * Shows the same dialog again, with whatever text and icon it last had.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
