package auth.manager;

import android.content.Context;

import java.util.Map;

public interface AuthManager {

    /**
     * Must run before the other calls; implementations here throw on a null config and return an
     * ISP type code.
     */
    int init(AuthConfig authConfig);

    void offerNumber(NumberCallback numberCallback);

    /**
     * @deprecated Use {@link #openLoginAuth(Context, TokenCallback)} Instead
     * @param tokenCallback called when token is offered or has error.
     */
    @Deprecated
    void openLoginAuth(TokenCallback tokenCallback);


    void openLoginAuth(Context activity, TokenCallback tokenCallback);

    void closeAuthActivity();

    int getISPType();

    Map<String, String> getRequestHeaderMap();

    Map<String, String> getRequestBodyMap();

}
