package com.talvarex.RotaryMaduraiMetro.utils;

import android.view.View;

/**
 * Row callbacks of ContactListAdapter, implemented by FriendListActivity.
 */
public interface OnItemClickListener {
    void OnItemClick(int pos, View view);

    void OnItemClickSecond(int pos, View view);
}
