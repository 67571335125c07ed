/*
 * Extends VideoApi as a final class that adds no members of its own.
 */
package player.preload.legacy;

import cosmos.api.VideoApi;

public final class LegacyPreloader extends VideoApi {

}
