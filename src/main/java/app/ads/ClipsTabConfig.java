/*
 * Immutable wrapper around one on/off flag, with value-based equals, hashCode and toString.
 */
package app.ads;

public final class ClipsTabConfig {

	private final boolean isActive;
	/**
	 * Static constant set to 0; it plays no part in equals, hashCode or toString.
	 */
	public static final int version = 0;

	public ClipsTabConfig(boolean isActive) {
		this.isActive = isActive;
	}

	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ClipsTabConfig)) return false;
		ClipsTabConfig that = (ClipsTabConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "ClipsTabConfig(isActive=" + this.isActive + ")";
	}
}
