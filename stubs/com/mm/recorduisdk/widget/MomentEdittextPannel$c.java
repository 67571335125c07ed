// Stand-in for the recorder UI SDK's text panel keyboard listener (named as its callers write it): the panel it moves.
package com.mm.recorduisdk.widget;

public class MomentEdittextPannel$c {
    public final MomentEdittextPannel this$0;

    public MomentEdittextPannel$c(MomentEdittextPannel panel) {
        this$0 = panel;
    }
}
