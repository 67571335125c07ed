/*
 * Sends failure log entries to a remote endpoint, without waiting for the answer, through one
 * shared instance.
 */
package auth.manager.http;

import java.util.HashMap;
import java.util.Map;

public class LogReporter {

    public static final LogReporter INSTANCE;

    static {INSTANCE = new LogReporter();}

    public HttpRequester client = new OkHttpRequester();

    /**
     * Each call starts a new thread that posts appid, source, client and log as a form, and the
     * result is ignored. A null appId or log is dropped from the body by the null-value check in
     * post. The base URL comes from a system property with a built-in default.
     */
    public void reportLog(String appId,String source, String log){

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> stringStringMap = new HashMap<>(4);
                stringStringMap.put("appid", appId);
                stringStringMap.put("source", source);
                stringStringMap.put("client", "android");
                stringStringMap.put("log", log);

                ((OkHttpRequester)LogReporter.this.client).post(System.getProperty("pott.baseUrl", "https://auth-open.example") + "//login/index/logs", stringStringMap,
                        null, null);
            }
        }).start();
    }

}
