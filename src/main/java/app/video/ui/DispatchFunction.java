package app.video.ui;

import functions.ClickCallback;
import functions.UnaryFunction;

import app.theme.ThemeOption;

/**
 * Deferred call into one of the VideoScreenKt dispatch functions, chosen by kind.
  */
public final class DispatchFunction implements ClickCallback {
  public final ThemeOption arg;
  public final UnaryFunction owner;
  /**
   * Kind 0 calls dispatchTheme. Every other value, negative included, calls dispatchAction, both
   * with owner and arg.
   */
  public final int kind;

  public DispatchFunction(UnaryFunction owner, ThemeOption arg, int type) {
    this.kind = type;
    this.owner = owner;
    this.arg = arg;
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0: {
        return VideoScreenKt.dispatchTheme(this.owner, arg);
      }
      default: {
        return VideoScreenKt.dispatchAction(this.owner, arg);
      }

    }
  }
}
