/*
 * Groups CodeLabelPair entries under a code, a label and a suffix, and can list the pair labels in
 * their stored order. Identity is the combination of groupCode and groupSuffix.
 */
package pairs;

import android.text.TextUtils;

import java.util.ArrayList;

public final class PairGroup {

    public String groupCode, groupLabel;
    public String groupSuffix;

    public ArrayList<CodeLabelPair> pairs = new ArrayList<>();
    public PairGroup(){}

    /**
     * Returns a new list of labels in pair order, including any null labels.
     */
    public ArrayList<String> getNames()
    {
        ArrayList<String> names=new ArrayList<>(pairs.size());
        for (CodeLabelPair pair : pairs) names.add(pair.label);
        return names;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PairGroup)) return false;

        PairGroup pair = (PairGroup) o;

        // A group with an empty or null code equals only itself, even when compared with another
        // group that also has no code.
        if (TextUtils.isEmpty(groupCode)||TextUtils.isEmpty(pair.groupCode)) return false;

        // A null suffix and an empty suffix count as different here, while hashCode treats them
        // alike, which still keeps equal groups hashing equally.
        return TextUtils.equals(groupCode,pair.groupCode)&&TextUtils.equals(groupSuffix,pair.groupSuffix);

    }

    @Override
    public int hashCode() {
        // The code hash is combined with the suffix only when both are non-empty. For example,
        // code "A" with an empty suffix hashes to "A".hashCode(), and with suffix "B" to
        // 31*"A".hashCode()+"B".hashCode().
        if(TextUtils.isEmpty(groupCode))
        {
            if(TextUtils.isEmpty(groupSuffix)) return 0;
            else return groupSuffix.hashCode();
        }else
        {
            int groupCode_hashcode=groupCode.hashCode();
            if(TextUtils.isEmpty(groupSuffix))
                return groupCode_hashcode;
            else return 31*groupCode_hashcode+groupSuffix.hashCode();
        }

    }
}
