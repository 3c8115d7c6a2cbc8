// Replacement for AndRatingBar's AndRatingBar view, written from this app's calls: a display-only star bar with setRating(float).
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 只读的小号星级条（系统 RatingBar 的小号样式）。
 */
public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }
}
