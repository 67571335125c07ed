/*
 * Member-less base type taken by ShareDialogHelper.handleAction.
 */
package app.share.card;

public abstract class ShareAction {
}
