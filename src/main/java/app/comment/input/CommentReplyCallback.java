/*
 * Subscriber for a comment reply request that hands its loading view to BaseSubscriber and reads
 * the success result as a DataResponse.
 */
package app.comment.input;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class CommentReplyCallback extends BaseSubscriber {

  public CommentReplyCallback(
      final CommentSender sender, final LoadingView view) {
    super(view);
  }

  @Override
  public void onSuccess(final Object object) {
    DataResponse resp = (DataResponse) object;
  }
}
