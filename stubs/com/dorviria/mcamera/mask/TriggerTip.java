// Stand-in for the vendor camera SDK's TriggerTip: the text shown for a sticker trigger.
package com.dorviria.mcamera.mask;

public class TriggerTip {
    private String content;

    public TriggerTip() {
    }

    public TriggerTip(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
