// Stand-in for Play in-app updates' component holder.
package unnamed;

public final class UpdateComponentHolder {
    public static UpdateComponent component;
}
