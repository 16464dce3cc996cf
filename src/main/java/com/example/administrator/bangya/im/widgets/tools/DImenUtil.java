/*
 * Converts dp to pixels, rounding to the nearest whole pixel: 3 dp at density 1.5 gives 4.5 + 0.5,
 * which becomes 5.
 */
package com.example.administrator.bangya.im.widgets.tools;

import android.content.Context;

public class DImenUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
