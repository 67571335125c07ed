package app.flow.presenter;

import app.util.CommonUtils;

import com.talvetra.pott.base.LiveDataBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter of a screen. The repository is made from the type argument a subclass gives its
 * contract presenter (XPresenterImpl extends XContract$Presenter&lt;XRepositoryImpl&gt;); the view
 * is handed in by the screen through setView and dropped in onDestroy.
 */
public abstract class BasePresenter<R, V> {
    public R mRepository;
    public V mView;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
        // A presenter that names itself as its type argument is not built again (that would recurse).
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType) || ((ParameterizedType) superType).getActualTypeArguments()[0] != getClass()) {
            mRepository = CommonUtils.newInstanceOfTypeArg(this, 0);
        }
    }

    public void setView(V view) {
        mView = view;
    }

    /**
     * Runs the request on the io scheduler and delivers its result on the main thread. The
     * subscription ends with the presenter.
     */
    public <T> void subscribe(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        disposables.add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void onDestroy() {
        disposables.clear();
        mView = null;
    }

    /**
     * Hands value to every observer of key on the app-wide bus (LiveDataBus); call it on the main
     * thread.
     */
    public void notifyDataChange(String key, Object value) {
        LiveDataBus.get().with(key).setValue(value);
    }
}
