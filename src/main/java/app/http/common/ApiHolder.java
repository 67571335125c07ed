/*
 * Holds one shared CommonApiService instance in a public field for callers.
 */
package app.http.common;

public class ApiHolder {
    public CommonApiService api = new CommonApiService();
}
