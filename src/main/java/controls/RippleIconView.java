/*
 * An image view preset as a round icon button with a white ripple. The constructor turns 8 dp into
 * pixels for even padding, tints the image white, sets the ripple background and the given icon,
 * and sets the content description from the second resource id unless that id is 0.
 */
package controls;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;

import ru.x5.foodru.R;

import android.util.TypedValue;

public abstract class RippleIconView extends AppCompatImageView {
    public RippleIconView(Context context, int i, int i2) {
        super(context, null, 0);
        Integer num;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; at density 2.0, 8 dp gives 16 px, truncated by
        // the int cast.
        int dp = (int) TypedValue.applyDimension(1, 8, context.getResources().getDisplayMetrics());
        super.setPadding(dp, dp, dp, dp);
        setImageTintList(ColorStateList.valueOf(context.getColor(R.color.one_video_white)));
        setBackgroundResource(R.drawable.one_video_ripple_circle_white);
        setImageResource(i);
        Integer valueOf = Integer.valueOf(i2);
        if (i2 == 0) {
            num = null;
        } else {
            num = valueOf;
        }
        setContentDescription(num != null ? context.getString(num.intValue()) : null);
    }

    @Override
    public final void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
    }

    @Override
    public final void setImageResource(int i) {
        super.setImageResource(i);
    }

    @Override
    public final void setImageTintList(ColorStateList colorStateList) {
        super.setImageTintList(colorStateList);
    }
}
