package pott.support.core.ui.beauty;

import com.mm.recorduisdk.widget.MomentBeautyPanelLayout;

import java.io.File;

/**
 * Hears the beauty panel's makeup styles: the style file to apply (null when the style has none).
 */
public interface MakeupPanelListener extends MomentBeautyPanelLayout.BeautySelectListener {
    void applyMakeupFile(File file);
}
