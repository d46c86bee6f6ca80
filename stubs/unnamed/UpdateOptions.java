// Stand-in for Play's AppUpdateOptions.
package unnamed;

public final class UpdateOptions {
    public final int type;

    public UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions defaultOptions(int type) {
        return new UpdateOptions(type);
    }
}
