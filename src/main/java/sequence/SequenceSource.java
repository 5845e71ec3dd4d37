/*
 * Minimal contract: produce a raw, untyped Iterator when asked.
 */
package sequence;

import java.util.Iterator;

public interface SequenceSource {
  Iterator iterator();
}
