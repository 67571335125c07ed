package app.http.common;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class ObservableUtil {
    /**
     * volatile makes a replacement instance visible to all threads at once.
     */
    public static volatile ApiRequests instance = new ApiRequests();

    /**
     * 为请求设置调度器后订阅
     */
    public static <T> void subscribe(i.a.f_2<DataResponse<T>> observable, BaseSubscriber<DataResponse<T>> subscriber) {
        observable
                .b(i.a.d0.a_2.b())
                .a(i.a.w.b.a_2.a())
                .a((o.d.b_2) subscriber);
    }

}
