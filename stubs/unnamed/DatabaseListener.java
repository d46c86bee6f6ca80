// Stand-in for the realtime database's ValueEventListener.
package unnamed;

public interface DatabaseListener {
    void onDataChange(DatabaseSnapshot snapshot);

    void onCancelled(DatabaseFailure failure);
}
