package app.upload.photodesc.item;

import android.view.View;

import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescEditModel;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Holds the description edit model; its customLayout takes no action.
 */
public class DescClickListener implements CustomListener {
    public final DescEditModel model;

    public DescClickListener(DescEditModel model) {
        this.model = model;
    }

    @Override
    public void customLayout(View v) {
    }
}
