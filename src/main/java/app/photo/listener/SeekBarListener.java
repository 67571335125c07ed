package app.photo.listener;

import com.warkiz.widget.IndicatorSeekBar;

import g.b0.a.e_2;

/**
 * Overrides a and b as empty, so subclasses need not.
 */
public abstract class SeekBarListener implements e_2 {

    @Override
    public void a(IndicatorSeekBar seekBar) {
    }

    @Override
    public void b(IndicatorSeekBar seekBar) {
    }
}
