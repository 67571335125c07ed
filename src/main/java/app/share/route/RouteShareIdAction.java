/*
 * Share action that carries the route id which RouteShareDialogPresenter loads and shares.
 */
package app.share.route;

import app.share.card.ShareAction;

public class RouteShareIdAction extends ShareAction {

    public String routeId;

    public RouteShareIdAction(String routeId) {
        this.routeId = routeId;
    }
}
