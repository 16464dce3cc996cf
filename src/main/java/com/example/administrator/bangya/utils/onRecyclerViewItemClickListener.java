/*
 * A callback that receives the tapped view and its position in the adapter.
 */
package com.example.administrator.bangya.utils;

import android.view.View;

public interface onRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
