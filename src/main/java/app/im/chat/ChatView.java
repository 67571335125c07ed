/*
 * Marker view for chat screens, adding nothing beyond LoadingView.
 */
package app.im.chat;

import app.flow.presenter.LoadingView;

public interface ChatView extends LoadingView {

}
