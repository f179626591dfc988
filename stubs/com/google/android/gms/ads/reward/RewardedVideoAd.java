// Stand-in for Google Mobile Ads' rewarded video ad (an ad service, not rebuilt here): no ad is
// fetched or played. loadAd makes an ad ready; show() of a ready ad uses it up, plays it through
// at once and rewards one coin. The listener is called on the main looper after loadAd and show
// return, as the real service calls back later.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Both arguments are ignored; loading never fails, unlike the real service.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(() -> 1);
            listener.onRewardedVideoAdClosed();
        });
    }
}
