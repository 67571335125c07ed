// Stand-in for the China Telecom account SDK's result listener (vendor SDK, not on Maven Central).
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    /** The SDK's JSON result text. */
    void onResult(String result);
}
