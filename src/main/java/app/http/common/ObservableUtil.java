package app.http.common;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class ObservableUtil {
    /**
     * volatile makes a replacement instance visible to all threads at once.
     */
    public static volatile CommonApiService instance = new CommonApiService();

    /**
     * 为请求设置调度器后订阅. The subscriber may be typed otherwise than the request (e.g. a
     * DataResponse<BaseResponse> request into a BaseSubscriber<DataResponse<Object>>, or a raw
     * subscriber): it gets the response as it comes.
     */
    public static void subscribe(io.reactivex.Flowable<?> observable, BaseSubscriber<?> subscriber) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((org.reactivestreams.Subscriber) subscriber);
    }
}
