// Stand-in for the vendor camera SDK's split filter: mixes two filters' outputs (no GL: passes the first one's through).
package com.dorviria.mcamera.filtermanager;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class SplitChangeFilter extends BasicFilter {
    public BasicFilter first;
    public BasicFilter second;
    public float mix;

    public SplitChangeFilter(BasicFilter first, BasicFilter second) {
        this.first = first;
        this.second = second;
    }

    public void changeMix(float mix) {
        this.mix = Math.max(0f, Math.min(1f, mix));
    }

    /** Puts the two filters in place; returns the replaced ones, to be destroyed. */
    public synchronized List<BasicFilter> changeFilter(BasicFilter newFirst, BasicFilter newSecond) {
        List<BasicFilter> old = new ArrayList<>();
        if (first != null && first != newFirst && first != newSecond) {
            old.add(first);
        }
        if (second != null && second != newFirst && second != newSecond && second != first) {
            old.add(second);
        }
        first = newFirst;
        second = newSecond;
        return old;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int tex = texture;
        BasicFilter shown = mix < 0.5f || second == null ? first : second;
        if (shown != null) {
            shown.newTextureReady(texture, source, newData);
            tex = shown.textOutID;
        }
        super.newTextureReady(tex, source, newData);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (first != null) {
            first.destroy();
        }
        if (second != null) {
            second.destroy();
        }
    }
}
