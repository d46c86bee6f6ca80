// Stand-in for the ad network's RewardedAdLoadCallback.
package unnamed;

public interface RewardedLoadCallback {
    void onAdFailedToLoad(AdLoadFailure loadAdError);

    void onAdLoaded(Object ad);
}
