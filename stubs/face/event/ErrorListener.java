// Stand-in for the vendor recorder SDK's error listener.
package face.event;

public interface ErrorListener {
    void onError(int code, String message);
}
