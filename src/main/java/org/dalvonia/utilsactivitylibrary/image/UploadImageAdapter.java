/*
 * Shows picked image paths in a RecyclerView, followed by an add tile while there are fewer than
 * maxCount images. The user can delete, drag to reorder, preview, or add more. The images list is
 * shared by binding, the delete clicks and the drag callback, and every adapter position indexes
 * straight into it because the add tile is always last. The add tile asks the hosting activity,
 * which must be both a MultiImageSelectActivity and an ImageUploadCallback, to pick the remaining
 * number of images.
 */
package org.dalvonia.utilsactivitylibrary.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dalvonia.utilsactivitylibrary.R;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class UploadImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> images;
    private int maxCount;
    /**
     * Zero selects the default R.mipmap.ic_upload icon when the add tile is bound.
     */
    private int placeholderRes = 0;
    private int selectMode;

    public UploadImageAdapter(List<String> images, int maxCount) {
        // Delegates with selectMode 0, which is passed unchanged to selectImages.
        this(images, maxCount, 0);
    }

    public UploadImageAdapter(List<String> images, int maxCount, int selectMode) {
        this.images = images;
        // A null list is replaced by a new empty one, and from then on the adapter holds a list
        // the caller does not reference.
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.maxCount = maxCount;
        this.selectMode = selectMode;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach to a RecyclerView installs a new drag helper bound to this adapter's images
        // list.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile. With maxCount 9, three images give 4 items, and nine
        // images give 9 items with no add tile.
        int count = images.size();
        if (count == maxCount) return count;
        return ++count;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add tile only when that extra slot exists, that is, when
        // images.size() is below getItemCount(). The -1 type is tested again in bindHolder and
        // DragCallback.
        if (images.size() < getItemCount() && position == getItemCount() - 1) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    @NonNull
    public ImageViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured from the parent here and reused later by the click handlers for
        // toasts, activity casts and preview intents.
        context = parent.getContext();

        // Fails at view creation if the host lacks either type, since the add tile's click later
        // casts the context to both.
        if (context instanceof ImageUploadCallback && context instanceof MultiImageSelectActivity) {

        } else {
            throw new IllegalArgumentException("you must implements GetImageSuccessCallback and MultiImageSelectActivity");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    public void bindHolder(@NonNull ImageViewHolder holder, int position) {

        ImageView img = (ImageView) holder.getView(R.id.img);
        ImageView imgDelete = holder.getView(R.id.img_delete);

        // The add tile shows the upload icon and hides its delete button; an image item loads its
        // own path instead.
        if (holder.getItemViewType() == -1) {
            img.setImageResource(placeholderRes == 0 ? R.mipmap.ic_upload : placeholderRes);

            imgDelete.setVisibility(View.GONE);
        } else {

            String path = images.get(position);
            ImageLoader.getInstance().load(img, path);

        }
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the layout position at click time because earlier deletes or drags may have
                // shifted items since binding. A full rebind then brings the add tile back.
                images.remove(holder.getLayoutPosition());
                notifyDataSetChanged();

            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getItemViewType() == -1) {

                    // Shows a toast that includes maxCount and stops when the list is already
                    // full.
                    if (images.size() >= maxCount) {
                        ToastUtils.showShortToast(context, context.getString(R.string.tips_imgmorechoose) + maxCount + context.getString(R.string.tips_zhang));
                        return;
                    }

                    MultiImageSelectActivity activity = (MultiImageSelectActivity) context;
                    // Requests only the remaining capacity, so maxCount 9 with 4 images asks for
                    // 5. The picked images go to the activity's ImageUploadCallback; this adapter
                    // does not add them itself.
                    activity.selectImages(maxCount - images.size(), selectMode, null, (ImageUploadCallback) activity);
                } else {



                    Intent intent = new Intent(context, PreviewImageActivity.class);

                    Bundle bundle = new Bundle();
                    // A copy is passed, so images may be any List.
                    bundle.putStringArrayList("list", new ArrayList<>(images));
                    // The layout position equals the image's index in the copied list because the
                    // add tile sits after every image.
                    bundle.putInt("position", holder.getLayoutPosition());
                    bundle.putString("flag", "flagtwo");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Subclass of BaseViewHolder so that bindHolder can use its getView lookups.
     */
    class ImageViewHolder extends BaseViewHolder {

        ImageViewHolder(View itemView) {
            super(itemView);

        }
    }


    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The add tile cannot be dragged. Image items may move in all four directions, and
            // swiping is off because the swipe flags are zero.
            if (viewHolder.getItemViewType() == -1) {
                return 0;
            }
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                            ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN,
                    0);
        }


        @Override
        public boolean onMove(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // A move is applied only when both positions hold images, so nothing can be swapped
            // with the add tile. True is returned either way.
            if (fromPosition < images.size() && toPosition < images.size()) {
                Collections.swap(images, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }

}
