/*
 * Presents a chip to accessibility services as up to two virtual views: the chip body (id 0) and
 * its close icon (id 1). VirtualViewHelper calls these overrides. Each one answers from the state
 * of the wrapped Chip and its ChipContentDrawable. A click on the body goes to the chip's
 * performClick. A click on the close icon plays the click sound, calls the chip's stored click
 * listener and may send a clicked event.
 */
package material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import com.google.android.material.chip.Chip;

import java.util.List;

import ru.x5.foodru.R;

import touchhelper.VirtualViewHelper;

/** Helper for handling Chip's accessibility features. */
public final class ChipAccessibilityHelper extends VirtualViewHelper {
  private static final int PRIMARY_VIRTUAL_VIEW = 0;
  private static final int CLOSE_ICON_VIRTUAL_VIEW = 1;

  public final Chip chip;


  /**
   * The first chip is the one read for all state, while the second is only the host view handed to
   * the superclass.
   */
  public ChipAccessibilityHelper(Chip chip, Chip view) {
    super(view);

    this.chip = chip;
  }

  @Override
  public int getVirtualViewAt(float x, float y) {
    // Any point outside that rectangle, or any point at all when chip.d() is false, maps to the
    // body, so the body is the fallback hit.
    if (chip.d() && Chip.a(chip).contains(x, y)) {
      return CLOSE_ICON_VIRTUAL_VIEW;
    }
    return PRIMARY_VIRTUAL_VIEW;
  }

  @Override
  public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
    // The body is always listed. Id 1 is added only when chip.d() holds, the drawable exists,
    // closeIconVisible is set and chip.i is non-null.
    virtualViewIds.add(PRIMARY_VIRTUAL_VIEW);
    if (chip.d()) {
      ChipContentDrawable chipDrawable = chip.f;
      if (chipDrawable != null && chipDrawable.closeIconVisible && chip.i != null) {
        virtualViewIds.add(CLOSE_ICON_VIRTUAL_VIEW);
      }
    }
  }

  @Override
  public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
    // Only ACTION_CLICK is handled. Any other action, or an unknown id, returns false.
    boolean handled = false;
    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
      if (virtualViewId == PRIMARY_VIRTUAL_VIEW) {
        return chip.performClick();
      } else if (virtualViewId == CLOSE_ICON_VIRTUAL_VIEW) {
        chip.playSoundEffect(SoundEffectConstants.CLICK);
        View.OnClickListener closeIconListener = chip.i;
        if (closeIconListener != null) {
          closeIconListener.onClick(chip);
          handled = true;
        }
        // The sound plays even without a listener, but handled then stays false.
        if (chip.t) {
          chip.s.sendEventForVirtualView(CLOSE_ICON_VIRTUAL_VIEW, AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
      }
    }
    return handled;
  }

  @Override
  public void onPopulateNodeForVirtualView(
      int virtualViewId, NodeInfo node) {
    AccessibilityNodeInfo info = node.info;
    if (virtualViewId == CLOSE_ICON_VIRTUAL_VIEW) {
      CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
      // With no explicit description, the resource string is formatted with the chip text, or with
      // an empty string when the text is empty, and the result is trimmed.
      if (closeIconContentDescription != null) {
        info.setContentDescription(closeIconContentDescription);
      } else {
        CharSequence chipText = chip.getText();
        Context context = chip.getContext();
        info.setContentDescription(
            context.getString(
                    /* resId= */ R.string.mtrl_chip_close_icon_content_description,
                    /* formatArg1= */ TextUtils.isEmpty(chipText) ? "" : chipText)
                .trim());
      }
      Rect bounds = Chip.b(chip);
      info.setBoundsInParent(bounds);
      node.addAction(NodeAction.CLICK);
      info.setEnabled(chip.isEnabled());
      node.setClassName(Button.class.getName());
    } else {
      // The body's virtual node gets an empty description, and its bounds come from Chip.x.
      info.setContentDescription("");
      info.setBoundsInParent(Chip.x);
    }
  }

  @Override
  public void onPopulateNodeForHost(NodeInfo node) {
    ChipContentDrawable chipDrawable = chip.f;
    // A missing drawable reports the chip as not checkable.
    boolean checkable = chipDrawable != null && chipDrawable.checkable;
    node.info.setCheckable(checkable);
    boolean clickable = chip.isClickable();
    node.info.setClickable(clickable);
    node.setClassName(chip.getAccessibilityClassName());
    node.setText(chip.getText());
  }

  @Override
  public void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
    // Focus on the body leaves chip.n untouched, yet the drawable state below is recomputed for
    // either id.
    if (virtualViewId == CLOSE_ICON_VIRTUAL_VIEW) {
      chip.n = hasFocus;
    }
    // Redraw the chip.
    ChipContentDrawable chipDrawable = chip.f;
    boolean closeIconFocused = chip.n;
    // A focused icon gets the pressed and enabled states; otherwise it gets DEFAULT_STATE. Without
    // a close icon, changed stays false, and refreshDrawableState runs only when setCloseIconState
    // reports a change.
    boolean changed = chipDrawable.closeIcon != null
        && chipDrawable.setCloseIconState(closeIconFocused
            ? new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}
            : ChipContentDrawable.DEFAULT_STATE);
    if (changed) {
      chip.refreshDrawableState();
    }
  }
}
