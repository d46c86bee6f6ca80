// Stand-in for the ad network's LoadAdError.
package unnamed;

public final class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }
}
