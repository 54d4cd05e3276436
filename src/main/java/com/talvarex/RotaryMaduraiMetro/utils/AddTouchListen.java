package com.talvarex.RotaryMaduraiMetro.utils;

/**
 * Row tap callback handed to the list adapters; position is the adapter position tapped.
 */
public interface AddTouchListen {
    void onTouchClick(int position);
}
