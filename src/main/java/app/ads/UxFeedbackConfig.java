/*
 * Immutable holder for one on/off flag, with equals, hashCode and toString all based on that flag.
 */
package app.ads;

public final class UxFeedbackConfig {

	private final boolean isActive;

	public UxFeedbackConfig(boolean isActive) {
		this.isActive = isActive;
	}

	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// Returns false for null or for any type other than this class.
		if (!(other instanceof UxFeedbackConfig)) return false;
		UxFeedbackConfig that = (UxFeedbackConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "UxFeedbackConfig(isActive=" + this.isActive + ")";
	}
}
