// Stand-in for the China Telecom account SDK's request timeouts (vendor SDK, not on Maven Central).
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private long connTimeout;
    private long readTimeout;
    private long totalTimeout;

    public void setConnTimeout(long connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setTotalTimeout(long totalTimeout) {
        this.totalTimeout = totalTimeout;
    }
}
