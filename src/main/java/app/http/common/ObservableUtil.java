package app.http.common;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class ObservableUtil {
    /**
     * volatile makes a replacement instance visible to all threads at once.
     */
    public static volatile CommonApiService instance = new CommonApiService();

    /**
     * 为请求设置调度器后订阅
     */
    public static <T> void subscribe(io.reactivex.Flowable<DataResponse<T>> observable, BaseSubscriber<DataResponse<T>> subscriber) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((org.reactivestreams.Subscriber) subscriber);
    }

}
