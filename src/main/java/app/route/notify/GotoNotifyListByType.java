/*
 * Route handler that turns a numeric notification type from the route parameters into a screen to
 * open. It reads "type" and "name" from the request's JSON parameters, parses the type, and
 * switches on it to start a notify detail page, the comment detail page, the moment page or the
 * find-new-friend page. Type 104 also clears the dynamic counters held in AppGlobals before
 * navigating.
 */
package app.route.notify;

import android.app.Activity;
import android.net.Uri;


import route.scheme.HostSchemeHandler;
import route.launch.RouteRequest;
import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ParseUtils;

import com.pelrotia.pott.core.home.fragment.contents.notify.comment.view.NotifyCommentDetailActivity;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.view.NotifyDetailActivity;
import com.pelrotia.pott.core.mine.data.Notify;

import app.client.main.core.home.notify.NotifyEntity;

import org.json.JSONObject;

public class GotoNotifyListByType extends HostSchemeHandler {

    public GotoNotifyListByType() {
        // Registers under this host name, so only URIs with this host reach handleUri.
        super("goto_notify_list_by_type");
    }

    @Override
    public void handleUri(Uri uri, RouteRequest request) {
        try {
            JSONObject params = request.params;
            String typeStr = params.optString("type");
            String name = params.optString("name");

            // A missing or non-numeric type parses to 0, which matches no case, so nothing opens.
            int type = ParseUtils.parseInt(typeStr,0);
            switch (type) {
                // Types 101 and 103 share one path and pass the caller-supplied name through as
                // the page title.
                case 101:
                case 103:
                    NotifyDetailActivity.start(type, name);
                    break;
                case 102:
                    NotifyCommentDetailActivity.launch();
                    break;
                case 104:
                    // Resets the dynamic part of the cached entity, and below sets the Notify
                    // dynamic count to 0 and saves it, so the counts are cleared before the moment
                    // page opens.
                    NotifyEntity entity = AppGlobals.notifyManager.entity;
                    if (entity != null) {
                        entity.setDynamic(new NotifyEntity.DynamicBean());
                    }

                    Notify notify = AppGlobals.getNotify();
                    notify.setDynamic(0);
                    AppGlobals.updateNotifyNid(notify);
                    Router.openMoment();
                    break;
                case 105:  // 系统通知
                    NotifyDetailActivity.start(type,"\u7cfb\u7edf\u901a\u77e5");
                    break;
                case 106:
                    // Like 105, this passes a fixed title rather than the name parameter.
                    NotifyDetailActivity.start(type,"\u5730\u70b9\u52a9\u624b");
                    break;
                case 107:
                    Activity activity = AppGlobals.getTopActivity();
                    // Navigates only when a live top activity exists; otherwise the request is
                    // dropped silently.
                    if (activity != null && !activity.isFinishing()) {
                        Router.openFindNewFriend(activity, false);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a failure while parsing or navigating, is printed and
            // swallowed, so the route never throws.
            e.printStackTrace();
        }
    }
}
