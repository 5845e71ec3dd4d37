/*
 * Abstract ButtonText base that declares no members of its own.
 */
package app.ui.base;

import app.buttons.ButtonText;

public abstract class BaseComponent implements ButtonText {
}
