/*
 * Immutable holder for one on/off flag. Equality, hashing and the text form depend only on that
 * flag.
 */
package app.ads;

public final class IngredientsButtonConfig {

	private final boolean isActive;

	public IngredientsButtonConfig(boolean isActive) {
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
		if (!(other instanceof IngredientsButtonConfig)) return false;
		IngredientsButtonConfig that = (IngredientsButtonConfig) other;
		return this.isActive == that.isActive;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(this.isActive);
	}

	@Override
	public String toString() {
		return "IngredientsButtonConfig(isActive=" + this.isActive + ")";
	}
}
