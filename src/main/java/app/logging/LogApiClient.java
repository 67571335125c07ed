/*
 * Shared Retrofit client built at class load from the pott.baseUrl system property.
 */
package app.logging;

import app.util.CommonUtils;

import retrofit2.Retrofit;

public class LogApiClient {

    public static final Retrofit client = CommonUtils.buildRetrofit(System.getProperty("pott.baseUrl", "https://logs.example"));
}
