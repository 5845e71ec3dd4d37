/*
 * Single-method callback that delivers an InstallResult to its implementer.
 */
package app.listener;

import app.installation.InstallResult;

public interface ResultCallback {
  void onResult(InstallResult resultView);
}
