/*
 * A SequenceSource that also returns further SequenceSources looked up by index.
 */
package sequence;

public interface IndexedSequenceProvider extends SequenceSource {
    SequenceSource sequenceAt(int index);
    SequenceSource sequenceFrom(int index);
}
