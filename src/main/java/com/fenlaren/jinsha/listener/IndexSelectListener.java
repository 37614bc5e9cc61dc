/*
 * Callback that receives a selected index position.
 */
package com.fenlaren.jinsha.listener;

public interface IndexSelectListener {
    void onIndexSelected(int pos);
}
