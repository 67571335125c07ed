/*
 * Shows video thumbnails in a RecyclerView, loading each entry's image by a file URI built from
 * its path. The thumbs list is filled from outside through the public field. Each thumbnail view
 * gets the width passed to the constructor and a fixed 49dp height when its holder is created.
 */
package sticker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.R;

import app.moment.model.VideoEditInfo;
import app.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoThumbAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public int thumbWidth;

    /**
     * Starts empty, so the list shows nothing until entries are added, and code that changes it
     * has to notify the adapter itself.
     */
    public List<VideoEditInfo> thumbs = new ArrayList<VideoEditInfo>();

    public VideoThumbAdapter(Context context, int thumbWidth) {
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    public int getItemCount() {
        return this.thumbs.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoThumbViewHolder vh = (VideoThumbViewHolder) holder;
        // The path is wrapped as a file URI, so it must name a local file; setImageURI decodes the
        // image on the calling thread.
        Uri uri = Uri.fromFile(new File(this.thumbs.get(position).path));
        vh.thumbView.setImageURI(uri);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoThumbViewHolder viewHolder =
                new VideoThumbViewHolder(this.inflater.inflate(R.layout.video_thumb_item_layout,
                        parent, false));
        return viewHolder;
    }

    public final class VideoThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public VideoThumbViewHolder(View view) {
            super(view);
            this.thumbView = view.findViewById(R.id.thumb);

            // The cast requires the thumb's parent in the item layout to be a LinearLayout, or it
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) this.thumbView.getLayoutParams();
            layoutParams.width = VideoThumbAdapter.this.thumbWidth;
            layoutParams.height = ScreenUtils.dpToPx(49f);
            // Setting the params back applies the new size on the next layout pass.
            this.thumbView.setLayoutParams(layoutParams);
        }
    }
}
