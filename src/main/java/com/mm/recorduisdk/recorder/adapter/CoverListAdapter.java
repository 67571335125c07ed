/*
 * Feeds a RecyclerView with a row of cover bitmaps and puts one empty placeholder view at each end
 * of the row. Adapter positions run one past the bitmap list on both sides: position 0 and
 * position size+1 are placeholders, and positions 1 to size show the bitmap just before them in
 * the list. Each bitmap cell is drawn with a translucent black layer over it. placeholderWidth
 * must be set before the views are created, because onCreateViewHolder reads it for each
 * placeholder.
 */
package com.mm.recorduisdk.recorder.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Width of the two end placeholders. If it is left at 0 they take no space.
     */
    public int placeholderWidth;
    // 封面图的宽、高
    public int imageWidth, coverHeight;

    public List<Bitmap> bitmaps;

    public CoverListAdapter(int width, int height, List<Bitmap> bitmaps) {
        this.imageWidth = width;
        this.coverHeight = height;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemCount() {
        // Two extra positions for the placeholders, so 5 bitmaps give 7 items.
        return bitmaps.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == (bitmaps.size() + 1)) {
            // Any type other than 1 makes onCreateViewHolder build a placeholder, so 404 works
            // only as "not a bitmap".
            return 404;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // bindView with Bitmap
            ImageView imageView = (ImageView) holder.itemView;
            // Shifted by one because position 0 is the leading placeholder, so position 3 shows
            // bitmaps.get(2).
            imageView.setImageBitmap(bitmaps.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 1) {
            // placeholder
            View view = new View(parent.getContext());
            // Placeholders share the cover height so the row keeps one height from end to end.
            view.setLayoutParams(new RecyclerView.LayoutParams(placeholderWidth, coverHeight));
            return new PlaceholderViewHolder(view);
        } else {
            // ImageView
            ImageView view = new CoverImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(imageWidth, coverHeight));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(view);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class CoverImageView extends ImageView {

        public CoverImageView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The normal draw runs first so the fill that follows lands on top of the bitmap
            // instead of under it.
            super.onDraw(canvas);
            // semi-transparent black overlay
            canvas.drawColor(0x7F000000);
        }
    }

}
