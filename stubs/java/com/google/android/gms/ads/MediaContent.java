// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the media of a native ad, holding nothing.
package com.google.android.gms.ads;

public class MediaContent {

    public MediaContent() {
    }
}
