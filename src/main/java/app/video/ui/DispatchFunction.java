/*
 * Packages an owner function and a ThemeOption as a zero-argument call that goes to one of two
 * VideoScreenKt functions.
 */
package app.video.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.theme.ThemeOption;

/**
 * Deferred call into one of the VideoScreenKt dispatch functions, chosen by kind.
  */
public final class DispatchFunction implements Function0 {
  public final ThemeOption arg;
  public final Function1 owner;
  public final int kind;

  public DispatchFunction(Function1 owner, ThemeOption arg, int type) {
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
      // Every kind other than 0 lands here, not only 1.
      default: {
        return VideoScreenKt.dispatchAction(this.owner, arg);
      }

    }
  }
}
