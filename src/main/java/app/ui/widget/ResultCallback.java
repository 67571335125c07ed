/*
 * A BaseSubscriber for DataResponse tied to a LoadingView; onSuccess ignores the response, leaving
 * only inherited handling.
 */
package app.ui.widget;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public final class ResultCallback extends BaseSubscriber<DataResponse> {

  public ResultCallback(LoadingView loadingView) {
    super(loadingView);
  }

  @Override
  public void onSuccess(DataResponse response) {
  }
}
