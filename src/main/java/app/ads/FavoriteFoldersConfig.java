package app.ads;

/**
 * Immutable holder for one on/off flag. Equality, hashing and the text form depend only on that
 * flag.
 */
public final class FavoriteFoldersConfig {

	private final boolean isActive;

	public FavoriteFoldersConfig(boolean isActive) {
		this.isActive = isActive;
	}

	public final boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// Returns false for null or for any other type, including other single-flag config
		// classes.
		if (!(other instanceof FavoriteFoldersConfig)) return false;
		FavoriteFoldersConfig that = (FavoriteFoldersConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "FavoriteFoldersConfig(isActive=" + this.isActive + ")";
	}
}
