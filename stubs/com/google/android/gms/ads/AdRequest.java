package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request: no ad network is reached from this app's host. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
