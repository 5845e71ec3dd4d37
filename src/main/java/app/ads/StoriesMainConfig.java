/*
 * Immutable holder for one on/off flag. Two instances are equal only when their flags match.
 */
package app.ads;

public final class StoriesMainConfig {

	private final boolean isActive;

	public StoriesMainConfig(boolean isActive) {
		this.isActive = isActive;
	}

	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof StoriesMainConfig)) return false;
		StoriesMainConfig that = (StoriesMainConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals.
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "StoriesMainConfig(isActive=" + this.isActive + ")";
	}
}
