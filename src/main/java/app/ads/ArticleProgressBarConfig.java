/*
 * Immutable holder for one on/off flag. Two instances are equal exactly when their flags match,
 * and hashCode agrees with equals.
 */
package app.ads;

public final class ArticleProgressBarConfig {

	private final boolean isActive;

	public ArticleProgressBarConfig(boolean isActive) {
		this.isActive = isActive;
	}

	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// The instanceof test also returns false for null.
		if (!(other instanceof ArticleProgressBarConfig)) return false;
		ArticleProgressBarConfig that = (ArticleProgressBarConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		// Boolean.hashCode yields 1231 for true and 1237 for false.
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "ArticleProgressBarConfig(isActive=" + this.isActive + ")";
	}
}
