/*
 * Declares no members of its own, so implementers take on exactly the LoadingView contract.
 */
package app.upload.photodesc;

import app.flow.presenter.LoadingView;

public interface PhotoDescCallback extends LoadingView {
}
