/*
 * Opens the web page for a tapped banner: it stores the banner's URL in the shared
 * WebPageRepository, then starts WebViewActivity, so the URL is already set when that activity
 * starts.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenlaren.jinsha.controller.WebPageRepository;
import com.fenlaren.jinsha.util.ActivityLauncher;

class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final BannerActivity activity;

    BannerItemClickListener(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The position is reduced modulo getCount2(), so position 7 with a count of 3 maps to
            // index 1; any exception, including a zero count, is only printed.
            int index = i % this.activity.adapter.getCount2();
            WebPageRepository.getInstance().setCurrentUrl(this.activity.banners.get(index).getThird());
            ActivityLauncher.launch(this.activity.getApplicationContext(), WebViewActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
