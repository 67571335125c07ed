package app.flow.presenter;

/**
 * The data side of a screen contract (the XContract$Repository types). BasePresenter creates the
 * implementation named as its subclass's type argument.
 */
public interface BaseModel {
}
