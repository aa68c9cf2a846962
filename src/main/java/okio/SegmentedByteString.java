/*
 * Holds a list of ByteString options as a read-only list, plus a writer that encodes sorted
 * options into a trie of 32-bit ints in an okio Buffer. writeSegments recurses on the byte index.
 * Where the options in range differ at that byte it writes a select node with one branch per
 * distinct byte; where they agree it writes a scan node for the shared run. Child nodes are built
 * in a separate Buffer and appended after their parent, so the parent can hold their absolute
 * positions. A slot holds either the directory value of a matching option or a negated link to a
 * child node.
 */
package okio;

import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * A list view over segments. It is sized by getSize(), and only ByteString values can match.
 */
public final class SegmentedByteString extends kotlin.collections.AbstractList implements RandomAccess {
    /**
     * get(i) returns segments[i] and the list size is its length.
     */
    public final ByteString[] segments;
    public final int[] directory;

    @Override
    public final boolean contains(Object obj) {
        // Only a ByteString can equal an element, so any other value returns false without calling
        // the superclass search.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        // Returns -1 for any non-ByteString, because no element can equal it.
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }

    @Override
    public final int getSize() {
        return this.segments.length;
    }

    public static final class SegmentTreeWriter {
        /**
         * Writes the node for options fromIndex to toIndex-1, which all share their first
         * byteIndex bytes. nodeOffset is where this buffer's start sits in the whole output,
         * counted in ints. The range must be non-empty and every option at least byteIndex bytes
         * long, otherwise IllegalArgumentException is thrown. Any throwable leaves unchecked.
         */
        public static void writeSegments(long nodeOffset, Buffer buffer, int byteIndex, ArrayList segments, int fromIndex, int toIndex, ArrayList directory) {
            try {
                if (fromIndex >= toIndex) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                for (int index = fromIndex; index < toIndex; index++) {
                    if (((ByteString) segments.get(index)).size() < byteIndex) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                ByteString first = (ByteString) segments.get(fromIndex);
                ByteString last = (ByteString) segments.get(toIndex - 1);
                int prefixIndex;
                // When the first option ends exactly here, it is a prefix of the rest: its
                // directory value becomes the node's prefix index and it leaves the range;
                // otherwise -1 marks no prefix. For example, with "a","ab","ac" at byteIndex 1,
                // "a" has size 1, so its value is recorded and the range starts at "ab".
                if (byteIndex == first.size()) {
                    prefixIndex = ((Number) directory.get(fromIndex)).intValue();
                    fromIndex++;
                    first = (ByteString) segments.get(fromIndex);
                } else {
                    prefixIndex = -1;
                }
                // Comparing only the first and last options relies on the options being sorted: if
                // the ends agree at this byte, every option between them agrees too.
                if (first.getByte(byteIndex) != last.getByte(byteIndex)) {
                    // Different bytes at this position: one entry per distinct byte, then the children.
                    int rangeCount = 1;
                    // Counts runs of equal bytes; for example, bytes b,b,c,d over four options
                    // give rangeCount 3.
                    for (int index = fromIndex + 1; index < toIndex; index++) {
                        if (((ByteString) segments.get(index - 1)).getByte(byteIndex) != ((ByteString) segments.get(index)).getByte(byteIndex)) {
                            rangeCount++;
                        }
                    }
                    // Offsets count entries, taken as buffer.size() / 4. A node with 3 ranges needs 2
                    // header entries, 3 byte entries and 3 slots, so its children start 8 entries
                    // further on.
                    long childOffset = buffer.size() / 4L + nodeOffset + 2 + rangeCount * 2;
                    // Select node header: the positive count of byte ranges, then the prefix
                    // index.
                    buffer.writeInt(rangeCount);
                    buffer.writeInt(prefixIndex);
                    // Writes one int per distinct byte in run order, masked to 0..255.
                    for (int index = fromIndex; index < toIndex; index++) {
                        byte value = ((ByteString) segments.get(index)).getByte(byteIndex);
                        if (index == fromIndex || value != ((ByteString) segments.get(index - 1)).getByte(byteIndex)) {
                            buffer.writeInt(value & 0xff);
                        }
                    }
                    // Children go into a separate buffer so that every slot of this node is
                    // written first; childOffset plus children.size()/4 is each child's absolute
                    // int position.
                    Buffer children = new Buffer();
                    int rangeEnd;
                    // Each pass finds the run of options sharing this byte, with rangeEnd as its
                    // exclusive end.
                    for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                        byte value = ((ByteString) segments.get(fromIndex)).getByte(byteIndex);
                        int next = rangeEnd = fromIndex + 1;
                        while (true) {
                            if (rangeEnd >= toIndex) {
                                rangeEnd = toIndex;
                                break;
                            }
                            if (value != ((ByteString) segments.get(rangeEnd)).getByte(byteIndex)) {
                                break;
                            }
                            rangeEnd++;
                        }
                        // A run of one option that ends right after this byte is a leaf, so its
                        // directory value goes in directly; otherwise the slot gets a negated link
                        // to the child built for the next byte. For example, with childOffset 10
                        // and 2 ints (8 bytes) already in children, the slot holds -12.
                        if (next == rangeEnd && byteIndex + 1 == ((ByteString) segments.get(fromIndex)).size()) {
                            buffer.writeInt(((Number) directory.get(fromIndex)).intValue());
                        } else {
                            buffer.writeInt((int) (children.size() / 4L + childOffset) * -1);
                            writeSegments(childOffset, children, byteIndex + 1, segments, fromIndex, rangeEnd, directory);
                        }
                    }
                    buffer.writeAll(children);
                    return;
                }
                // Same byte at this position: write the shared prefix as one run.
                int min = Math.min(first.size(), last.size());
                int prefixLength = 0;
                for (int index = byteIndex; index < min && first.getByte(index) == last.getByte(index); index++) {
                    prefixLength++;
                }
                // A scan node has 2 header ints, prefixLength byte ints and one slot, so for
                // prefixLength 3 the child starts 6 ints past this node's start.
                long childOffset = buffer.size() / 4L + nodeOffset + 2 + prefixLength + 1L;
                // The length is stored negated, while select nodes store a positive range count.
                buffer.writeInt(-prefixLength);
                buffer.writeInt(prefixIndex);
                int prefixEnd = byteIndex + prefixLength;
                for (; byteIndex < prefixEnd; byteIndex++) {
                    buffer.writeInt(first.getByte(byteIndex) & 0xff);
                }
                // If a single option remains, the run must end it exactly and its directory value
                // fills the slot; otherwise IllegalStateException is thrown.
                if (fromIndex + 1 == toIndex) {
                    if (prefixEnd != ((ByteString) segments.get(fromIndex)).size()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    buffer.writeInt(((Number) directory.get(fromIndex)).intValue());
                    return;
                }
                // child is still empty here, so the slot written next holds exactly -childOffset.
                Buffer child = new Buffer();
                buffer.writeInt((int) (child.size() / 4L + childOffset) * -1);
                // Recurses at prefixEnd over the same range; that call records, as its prefix
                // index, any option that ends at prefixEnd.
                writeSegments(childOffset, child, prefixEnd, segments, fromIndex, toIndex, directory);
                buffer.writeAll(child);
            } catch (Throwable thrown) {
                // Checked and unchecked throwables both leave through rethrow without being
                // wrapped.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public SegmentedByteString(ByteString[] segments, int[] directory) {
        super();
        this.segments = segments;
        this.directory = directory;
    }
}
