/*
 * Base activity that screens extend to share a progress dialog, ad loading and a connectivity
 * check. onCreate builds the dialog, so a subclass must call super.onCreate before using it.
 * Banner ads load on request into a view with id adView from the subclass layout. Interstitial ads
 * are requested on every fifth call to checkFullAdCounter, through a static counter that all
 * activities in the process share. checkOnlineState reports whether mobile data or Wi-Fi is
 * connected.
 */
package org.norsavo.dxnapp.bases;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.norsavo.dxnapp.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs; it shows a white flower spinner with the loading text over a dark
     * gray fade.
     */
    public ACProgressFlower dialog;
    public List<View> viewsList = new ArrayList<>();
    public boolean isLoadingRewardedAds = false;
    public AdView mAdView;

    // countdown until the next interstitial ad is shown
  public static int fullAdCounter=5;

    public InterstitialAd mInterstitialAd;

    public RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         dialog = new ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .text( getString(R.string.wait_loading))
                .fadeColor(Color.DKGRAY).build();

    }


    /**
     * Registers the configured test device id so that requests from that device get test ads, then
     * loads a banner. It needs setContentView with a layout holding adView to have run first, or
     * findViewById returns null.
     */
    public void setUpAndShowBannerAd() {
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device_id));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * From the start value of 5, the 5th, 10th and 15th calls reach zero, reset the counter to 5
     * and request an interstitial; the counter is static, so calls from different activities count
     * together.
     */
    public void checkFullAdCounter(){
        fullAdCounter=fullAdCounter-1;
        if (fullAdCounter==0){
            fullAdCounter=5;
            setUpInterstitialAd();
        }
    }


    /**
     * Builds and loads a new interstitial on each call, then checks it once after 3000 ms on the
     * calling thread's looper. If it has not loaded by then, it is not shown at all and only a
     * debug line is logged.
     */
    public void setUpInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_lnterstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, 3000);
    }



    public boolean checkOnlineState() {
        // The method returns true only if mobile or Wi-Fi is CONNECTED. A device without one of
        // them has no info for it.
        NetworkInfo mobile = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either network being CONNECTED is enough; intermediate states such as CONNECTING or
        // SUSPENDED count as offline.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else if (mobile != null && mobile.getState() != NetworkInfo.State.DISCONNECTED &&
                wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED) {


        }
        return false;
    }
}
