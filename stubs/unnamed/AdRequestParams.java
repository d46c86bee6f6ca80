// Stand-in for the ad network's AdRequest and its Builder.
package unnamed;

public final class AdRequestParams {
    public AdRequestParams(Builder builder) {
    }

    public static final class Builder {
    }
}
