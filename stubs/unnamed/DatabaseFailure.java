// Stand-in for the realtime database's DatabaseError.
package unnamed;

public final class DatabaseFailure {
    public final String message;

    public DatabaseFailure(String message) {
        this.message = message;
    }
}
