package app.upload.photodesc.item;

import android.view.View;

import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescEditModel;

import app.widget.click.ViewClickListener;

/**
 * Holds the description edit model; its onClick takes no action.
 */
public class DescClickListener implements ViewClickListener {
    public final DescEditModel model;

    public DescClickListener(DescEditModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
    }
}
