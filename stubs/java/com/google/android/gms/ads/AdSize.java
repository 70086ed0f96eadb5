// Stand-in for the ads SDK's AdSize: the two sizes the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * These sizes carry no width or height, unlike the SDK's.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
