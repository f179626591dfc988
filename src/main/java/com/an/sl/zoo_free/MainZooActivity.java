package com.an.sl.zoo_free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Home screen; holds the rewarded ad that the other screens share
 */
public class MainZooActivity extends Activity {
    static RewardedVideoAd ad;
    static AdRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zoo);
        // Both fields are static, so every new home screen replaces the ad and request that the
        // other screens share; they are null until the first onCreate.
        ad = MobileAds.getRewardedVideoAdInstance(this);
        request = new AdRequest.Builder().build();
    }

    /**
     * Button On Click listener start the animals Activity
     */
    public void go_animals(View v) {
        startActivity(new Intent(this, Activity2animals.class));
    }
}
