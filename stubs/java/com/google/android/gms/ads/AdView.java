// Stand-in for the ads SDK's banner view (no ad network here): a plain view with the word "Ad".
// loadAd reports later on the main thread: loaded when a unit id is set, failed otherwise.
// A click on the banner reports it opened, then the user leaving the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener = new AdListener();
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdOpened();
                listener.onAdLeftApplication();
            }
        });
    }

    /**
     * The size is ignored here, so the banner keeps its label's height, unlike the SDK, which
     * sizes the view to the ad.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(0);
                }
            }
        });
    }
}
