/*
 * Clears AdFragment.rewardedAd in a() and c(); a() also drops pendingRetry and calls loadAds() at
 * once for a replacement.
 */
package app.topics;

public class RewardedCallback extends y1.i_2 {
    @Override
    public void a() {
        AdFragment.rewardedAd = null;
        AdFragment.pendingRetry = null;
        AdFragment.loadAds();
    }

    @Override
    public void b(y1.a_2 error) {

    }

    @Override
    public void c() {
        AdFragment.rewardedAd = null;
    }
}
