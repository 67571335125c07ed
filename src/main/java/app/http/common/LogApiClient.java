/*
 * Builds one shared Retrofit client for statistics logs when the class loads, using the
 * pott.baseUrl system property if set and otherwise the default log host.
 */
package app.http.common;

import app.util.CommonUtils;

import retrofit2.Retrofit;

public class LogApiClient {
    /**
     * 数据统计日志
     */
    public static final Retrofit logApi = CommonUtils.buildRetrofit(System.getProperty("pott.baseUrl", "https://api-log.example"));
}
