/*
 * Runs the split requests one after another on a worker thread that the constructor starts.
 * Progress is shared through two volatile fields, which callers poll with get and getx. Each
 * success posts a type 25 notice with the count so far, the total and the first split ticket's
 * data; the first failure posts type 26 and stops.
 */
package com.example.administrator.bangya.work.TintDialog;

import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Splits count new tickets off ticket tid in the background, posting notice 25 after each and
 * 26 when the server refuses one, which ends the loop.
 */
public class ChaiDanLoop {
    private final int count;
    /**
     * Written only by the worker thread; volatile so that polling threads see each update.
     */
    private volatile int x;
    private volatile boolean ended;

    public ChaiDanLoop(final int count, final int tid) {
        this.count = count;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds the data of the first successful response, which is sent again with every
                // later notice.
                String first_ticket = null;
                for (int i = 0; i < count; i++) {
                    String result = RequsetManagerApp.getInstance().get(APIddress.GETCHAIDAN, "&ticket_id=" + tid);
                    Noticenworkorder noticenworkorder = new Noticenworkorder();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Non-zero codes are thrown so that they take the same path as a parse
                        // failure.
                        if (jsonObject.getInt("code") != 0) {
                            throw new Exception(jsonObject.optString("message"));
                        }
                        if (first_ticket == null) {
                            first_ticket = jsonObject.get("data").toString();
                        }
                        x++;
                        // Becomes true on the last success: with count 3, the third success sets x
                        // to 3 and ended to true. With count 0 the loop never runs and ended stays
                        // false.
                        ended = x == count;
                        noticenworkorder.setType(25);
                        noticenworkorder.setChaiCount(x);
                        noticenworkorder.setChaiDanCount(count);
                        noticenworkorder.setFirst_ticket(first_ticket);
                        EventBus.getDefault().post(noticenworkorder);
                    } catch (Exception e) {
                        System.out.println("拆单失败=" + e.getMessage());
                        ended = true;
                        noticenworkorder.setType(26);
                        EventBus.getDefault().post(noticenworkorder);
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * True once the loop has ended, done or refused.
     */
    public boolean get() {
        return ended;
    }

    public int getCount() {
        return count;
    }

    /**
     * How many tickets are split off so far.
     */
    public int getx() {
        return x;
    }
}
