/*
 * Empty final implementation of FeatureComponent with no members of its own.
 */
package flags;

import features.FeatureComponent;

public final class FeatureFlagsHolder implements FeatureComponent {
}
