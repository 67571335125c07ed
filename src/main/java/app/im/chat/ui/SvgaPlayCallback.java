package app.im.chat.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.core.im.model.ItemAudioMessageModel;

import g.w.a.f_2;
import g.w.a.j_2;
import g.w.a.o.c_2;

/**
 * The data argument is ignored; only the image view is kept.
 */
public class SvgaPlayCallback implements f_2.c_2 {
    public final SVGAImageView imageView;

    public SvgaPlayCallback(final ItemAudioMessageModel data, SVGAImageView svgaImageView) {
        imageView = svgaImageView;
    }

    @Override
    public void a(@NonNull j_2 videoItem) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        c_2 videoSize = videoItem.b;
        // The values are cast to int, dropping any fraction, e.g. 120.7 gives 120.
        layoutParams.width = (int) videoSize.a;
        layoutParams.height = (int) videoSize.b;
        // Layout params are applied before the item is set on the view.
        imageView.setLayoutParams(layoutParams);
        imageView.setVideoItem(videoItem);
        imageView.a(0, false);
    }

    @Override
    public void onError() {

    }
}
