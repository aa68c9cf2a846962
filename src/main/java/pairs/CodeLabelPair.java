/*
 * Pairs a code with a label, where equality and hashing depend only on the code, so two pairs with
 * code 5 and different labels compare as equal.
 */
package pairs;

public final class CodeLabelPair {
    public int code;
    public String label;
    public CodeLabelPair(){}

    public CodeLabelPair(int code, String label)
    {
        this.code=code;this.label=label;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CodeLabelPair)) return false;

        CodeLabelPair pair = (CodeLabelPair) o;

        return code==pair.code;

    }

    @Override
    public int hashCode() {
        return code;
    }
}
