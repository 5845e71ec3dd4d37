/*
 * Key type whose equality needs both the CacheKey type and BaseKey equality. hashCode scales the
 * base hash by 961, so a base hash of 2 gives 1922.
 */
package preferences.storage;

public final class CacheKey extends BaseKey {
    public CacheKey(KeyParams keyParams) {
        super(keyParams);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CacheKey && super.equals(o)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 961;
    }
}
