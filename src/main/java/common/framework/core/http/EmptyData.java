package common.framework.core.http;

/**
 * The data of a reply that carries none (follow, unfollow): only ec/em matter.
 */
public class EmptyData {
}
