/*
 * Switches OneActivity to a fixed tab; each button gets its own instance, which passes the index
 * set at construction to switchTab.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class OneIndexClickListener implements View.OnClickListener {
    final OneActivity activity;
    final int index;

    OneIndexClickListener(OneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.activity.switchTab(this.index);
    }
}
