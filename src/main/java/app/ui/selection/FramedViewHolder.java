package app.ui.selection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SelectionAdapter;

/**
 * View holder that can wrap its item view in a {@link android.widget.FrameLayout}. When the
 * wrapped view reports a positive value, its background is carried over to the frame.
 */
abstract class FramedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Position used when getAdapterPosition() returns -1.
     */
    private int fallbackPosition = -1;
    private View wrappedView;

    FramedViewHolder(View root, SelectionAdapter host, boolean useFrame) {
        // With useFrame, itemView becomes a new FrameLayout holding root; otherwise root itself is
        // itemView.
        super(useFrame ? new FrameLayout(root.getContext()) : root);
        if (useFrame) {
            // The frame takes root's layout params, converted by the RecyclerView's layout
            // manager, so it is laid out where root would be.
            itemView.setLayoutParams(host.getRecyclerView().getLayoutManager().generateLayoutParams(root.getLayoutParams()));
            ((FrameLayout) itemView).addView(root);
            float radius = ViewCompat.getElevation(root);
            // The background is copied to the frame only for a positive radius; otherwise the
            // frame keeps none.
            if (radius > 0) {
                ViewCompat.setBackground(itemView, root.getBackground());
                ViewCompat.setElevation(itemView, radius);
            }
            wrappedView = root;
        }
    }

    public void setFallbackPosition(int fallbackPosition) {
        this.fallbackPosition = fallbackPosition;
    }

    public View getWrappedView() {
        // Without a frame wrappedView stays null, and itemView is the content view.
        return wrappedView == null ? itemView : wrappedView;
    }

    /**
     * Gets the position of this binding, falling back to the stored position if getAdapterPosition()
     * returns {@link View#NO_ID}
     *
     * @return the resolved adapter position
     */
    public final int getBindingPosition() {
        int position = getAdapterPosition();
        // View.NO_ID is -1. fallbackPosition also defaults to -1, so an unset fallback still
        // yields -1.
        if (position == View.NO_ID) position = fallbackPosition;

        return position;
    }
}
