package common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the UI library's dialog: shows the given layout and reports clicks on the listed
 * view ids to the OnViewClickListener.
 */
public class CustomDialog extends Dialog {
    private OnViewClickListener onViewClickListener;

    public interface OnViewClickListener {
        void onViewClick(CustomDialog dialog, View view);
    }

    public CustomDialog(Context context, int layoutId, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(v -> {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(this, v);
                }
            });
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }
}
