// Stand-in for Play's OnSuccessListener.
package unnamed;

public interface SuccessListener {
    void onSuccess(Object result);
}
