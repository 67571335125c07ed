// Stand-in for ZoomPreviewPicture (previewlibrary)'s full-screen preview (JitPack library, not on Maven Central): it shows
// the item at "position" of the "imagePaths" list (local files are decoded; others stay blank) with an "n/total" indicator
// when "type" is Number; a tap closes it.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.io.File;
import java.util.ArrayList;

public class GPreviewActivity extends Activity {

    private ArrayList<IThumbViewInfo> items;
    private int position;
    private ImageView imageView;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getIntent().getParcelableArrayListExtra("imagePaths");
        if (items == null) {
            items = new ArrayList<>();
        }
        position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), items.size() - 1));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(indicator, lp);
        root.setOnClickListener(v -> finish());
        setContentView(root);
        Object type = getIntent().getSerializableExtra("type");
        // A Dot indicator is simply hidden in this stub, whereas the library draws dots for that
        // type.
        indicator.setVisibility(type == GPreviewBuilder.IndicatorType.Number && items.size() > 0 ? TextView.VISIBLE : TextView.GONE);
        show();
    }

    private void show() {
        if (items.isEmpty()) {
            return;
        }
        indicator.setText((position + 1) + "/" + items.size());
        // This stub shows only this one item and decodes only local files, unlike the library,
        // which pages between all items and loads each URL, remote ones included.
        String url = items.get(position).getUrl();
        if (url != null) {
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            if (new File(path).isFile()) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }
}
