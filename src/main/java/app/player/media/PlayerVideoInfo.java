/*
 * Serializable settings for starting a video in the player, fixed at construction and read through
 * getters: its url and cover, the position to begin at, whether sound is muted, a cover source id
 * and the hideOperator flag.
 */
package app.player.media;

import java.io.Serializable;

public class PlayerVideoInfo implements Serializable {

    /**
     * A fixed id keeps already serialized instances readable after compatible changes to the
     * class.
     */
    public static final long serialVersionUID = -879966024737807893L;

    public String url;

    public String cover;

    public long position;

    public boolean isMute;

    /**
     * 封面是什么来源
     */
    public int coverSourceId;

    public boolean hideOperator;

    public PlayerVideoInfo(String url, String cover, long position, boolean isMute, int coverSourceId, boolean hideOperator) {
        this.url = url;
        this.cover = cover;
        this.position = position;
        this.isMute = isMute;
        this.coverSourceId = coverSourceId;
        this.hideOperator = hideOperator;
    }

    public boolean isHideOperator() {
        return hideOperator;
    }

    public int getCoverSourceId() {
        return coverSourceId;
    }

    public long getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMute(){
        return isMute;
    }

    public String getCover() {
        return cover;
    }

}
