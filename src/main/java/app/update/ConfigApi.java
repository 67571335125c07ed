/*
 * Singleton, reached through SingletonHolder.INSTANCE, that sends config requests through
 * ObservableUtil; each request is subscribed with a BaseSubscriber constructed with null.
 */
package app.update;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;

public class ConfigApi {

    /**
     * A holder class, so INSTANCE is created the first time the holder is accessed, under the
     * JVM's class-initialization locking.
     */
    public static final class SingletonHolder {
        public static final ConfigApi INSTANCE = new ConfigApi();
    }

    private ConfigApi() {
    }

    public void request(String url, String str, String str2) {
        ObservableUtil.subscribe(ObservableUtil.instance.configRequest(url, str, str2), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse response) {

            }
        });
    }

    public void requestByKey(String envType) {
        ObservableUtil.subscribe(ObservableUtil.instance.keyRequest(envType), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse response) {

            }
        });
    }

}
