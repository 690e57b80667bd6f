// Stand-in for the ad SDK, which is not served here: the banner size the pages ask for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
