/*
 * Contract for storing a refreshed token and reading the current one.
 */
package app.core.base;

import com.peltafen.baselibrary.model.BaseResponse;

public interface BaseServiceConfig {

    void saveRefreshedToken(BaseResponse baseResponse);

    String getToken();
}
