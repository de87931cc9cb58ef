/*
 * Clears AdFragment.interstitialAd in a() and c() so loadAds() can fetch another; c() also adds 5
 * to the ad count.
 */
package app.topics;

import billing.PrefStore;

public class InterstitialCallback extends y1.i_2 {
    @Override
    public void a() {
        AdFragment.interstitialAd = null;
    }

    @Override
    public void b(y1.a_2 error) {

    }

    @Override
    public void c() {
        AdFragment.interstitialAd = null;
        PrefStore.addAdCount(5);
    }
}
