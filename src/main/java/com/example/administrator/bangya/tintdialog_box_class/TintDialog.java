/*
 * Builds confirmation and input dialogs on the given context, with OK and cancel buttons. One
 * dialog closes the screen; the other sends a split count to subscribers through the default
 * EventBus.
 */
package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;

/**
 * The ticket screen's questions.
 */
public class TintDialog {
    private final Context context;

    public TintDialog(Context context) {
        this.context = context;
    }

    /**
     * Asks whether to leave; yes closes the screen.
     */
    public void tint3(String text) {
        // The context must be an Activity, because the OK handler casts it to Activity in order to
        // finish it.
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.finish((Activity) context);
                    }
                })
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }

    /**
     * Asks how many tickets to split ticket tid into, and posts the count as notice 24.
     */
    public void init7(int tid) {
        final EditText count = new EditText(context);
        count.setId(android.R.id.edit);
        count.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(context)
                .setTitle(R.string.chaidanshuliang)
                .setView(count)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = count.getText().toString().trim();
                        // An empty entry or 0 shows a toast and posts nothing. The dialog still
                        // closes, because AlertDialog buttons dismiss it by default.
                        if (text.isEmpty() || Integer.parseInt(text) == 0) {
                            Utils.showShortToast(MyApplication.getContext(), context.getString(R.string.qingshurushuliang));
                            return;
                        }
                        Noticenworkorder noticenworkorder = new Noticenworkorder();
                        noticenworkorder.setType(24);
                        noticenworkorder.setChaiDanCount(Integer.parseInt(text));
                        // Subscribers tell this event apart from others by type 24, and read the
                        // number of tickets from getChaiDanCount.
                        EventBus.getDefault().post(noticenworkorder);
                    }
                })
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }
}
