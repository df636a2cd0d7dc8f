/*
 * Adapter that shows a list of image URLs in square cells sized to the parent's width split by the
 * column count. Each URL is loaded into its cell through the shared ImageLoader when the cell is
 * bound.
 */
package org.dalvonia.utilslibrary.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * Shows image URLs as square cells, columns to a row.
 */
public class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.Holder> {
  private final List<String> urls;
  private final int columns;

  public SimpleImageAdapter(List<String> urls, int columns) {
    // A null list becomes empty; otherwise the caller's list is kept as is, so later changes to it
    // show up after the adapter is notified.
    this.urls = urls == null ? new ArrayList<String>() : urls;
    // Columns below 1 become 1, which also keeps the division in cell sizing from dividing by
    // zero.
    this.columns = Math.max(1, columns);
  }

  @NonNull @Override public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SquareImageView imageView = new SquareImageView(parent.getContext());
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Each side gets a 2 dp inset, which spaces neighboring images apart.
    int pad = ActivityUtils.dp2px(parent.getContext(), 2f);
    imageView.setPadding(pad, pad, pad, pad);
    // Example: a parent measured at 1080 px with 3 columns gives 360 px cells. Before the parent
    // is measured, cells take its full width.
    int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / columns : ViewGroup.LayoutParams.MATCH_PARENT;
    imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new Holder(imageView);
  }

  @Override public void onBindViewHolder(@NonNull Holder holder, int position) {
    ImageLoader.getInstance().load((ImageView) holder.itemView, urls.get(position));
  }

  @Override public int getItemCount() {
    return urls.size();
  }

  static class Holder extends RecyclerView.ViewHolder {
    Holder(ImageView itemView) {
      super(itemView);
    }
  }

  private static class SquareImageView extends ImageView {
    SquareImageView(Context context) {
      super(context);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Passing the width spec as the height spec makes each cell's height equal to its width.
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
  }
}
