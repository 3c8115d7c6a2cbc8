// Replacement for ImageWatcher's ImageWatcherHelper, written from this app's calls: with(Activity, Loader), setErrorImageRes, setOnPictureLongPressListener, setOnStateChangedListener, show(ImageView, SparseArray<ImageView>, List<Uri>).
package byc.imagewatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 在全屏对话框里打开 ImageWatcher，从被点的那张图开始；返回键或单击关闭。
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnStateChangedListener stateChangedListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.stateChangedListener = listener;
        return this;
    }

    /**
     * originImgs 的下标与 urlList 对应；从 clicked 所在的下标开始显示（找不到时从 0 开始）。
     */
    public void show(final ImageView clicked, SparseArray<ImageView> originImgs, final List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        int position = 0;
        if (originImgs != null) {
            for (int i = 0; i < originImgs.size(); i++) {
                if (originImgs.valueAt(i) == clicked) {
                    position = originImgs.keyAt(i);
                    break;
                }
            }
        }
        if (position < 0 || position >= urlList.size()) {
            position = 0;
        }

        final ImageWatcher imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
        imageWatcher.setErrorImageRes(errorImageRes);
        imageWatcher.setOnPictureLongPressListener(longPressListener);

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageWatcher);
        imageWatcher.setOnTapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (stateChangedListener != null) {
                    int current = imageWatcher.getCurrentPosition();
                    stateChangedListener.onStateChangeUpdate(imageWatcher, clicked, current, urlList.get(current), 0f, ImageWatcher.STATE_EXIT_HIDING);
                    stateChangedListener.onStateChanged(imageWatcher, current, urlList.get(current), ImageWatcher.STATE_EXIT_HIDING);
                }
            }
        });
        imageWatcher.show(urlList, position);
        dialog.show();
        // The stub reports each transition only once, at its end value (1 here, and 0 in the
        // dismiss listener), with no animation; the library animates the picture out of the
        // clicked thumbnail and calls onStateChangeUpdate with the progress along the way.
        if (stateChangedListener != null) {
            stateChangedListener.onStateChangeUpdate(imageWatcher, clicked, position, urlList.get(position), 1f, ImageWatcher.STATE_ENTER_DISPLAYING);
            stateChangedListener.onStateChanged(imageWatcher, position, urlList.get(position), ImageWatcher.STATE_ENTER_DISPLAYING);
        }
    }
}
