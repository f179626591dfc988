// Stand-in for Google Mobile Ads' reward of a watched video (an ad service, not rebuilt here).
package com.google.android.gms.ads.reward;

/**
 * Lacks getType(), unlike the real interface.
 */
public interface RewardItem {
    int getAmount();
}
