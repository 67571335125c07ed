// Stand-in for the vendor camera SDK's AdditionalInfo: a mask's front- and back-camera tips.
package com.dorviria.mcamera.mask;

public class AdditionalInfo {
    private TipInfo frontTip;
    private TipInfo backTip;

    public TipInfo getFrontTip() {
        return frontTip;
    }

    public void setFrontTip(TipInfo tip) {
        frontTip = tip;
    }

    public TipInfo getBackTip() {
        return backTip;
    }

    public void setBackTip(TipInfo tip) {
        backTip = tip;
    }

    public static class TipInfo {
        private String content;
        private TriggerTip triggerTip;
        private boolean faceTrack;

        public boolean isFaceTrack() {
            return faceTrack;
        }

        public void setFaceTrack(boolean faceTrack) {
            this.faceTrack = faceTrack;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public TriggerTip getTriggerTip() {
            return triggerTip;
        }

        public void setTriggerTip(TriggerTip tip) {
            triggerTip = tip;
        }
    }
}
