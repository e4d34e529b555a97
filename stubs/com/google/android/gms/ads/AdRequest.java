// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): not served here. The local ad
// service needs no targeting, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code of a request the local ad service can't serve (a blank ad unit id). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
