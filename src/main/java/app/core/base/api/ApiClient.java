/*
 * Switches the server base URL and clears the inherited apiService field with it.
 */
package app.core.base.api;

public class ApiClient extends app.network.repository.ApiClient {

    public static void setBaseUrl(String url) { // 切换服务器地址
        baseUrl = url;
        apiService = null;
    }
}
