/*
 * One profit and loss line item as text, with a mutable isShow flag that starts false.
 */
package com.ixbezo.washsystem.entity.ProfitLossBean;

import app.crypto.CipherUtil;

import java.util.Objects;

public class ProfitLossUtilList {

    public String item;
    public String cper;
    public String lper;
    public String amt;
    public String memo;
    public String bflag;
    public boolean isShow = false;

    public String getColumn1() {

        return item;
    }

    public String getColumn2() {
        return amt;
    }

    public String getColumn3() {
        // When either percentage is exactly the empty string, the two are joined with no
        // separator; a null is not equal to the empty string here, so it goes to the joined
        // branch.
        return (Objects.equals(cper,"") || Objects.equals(lper,"")) ? cper + lper : cper + CipherUtil.decodeXorUtf8(new byte[]{}) + lper;
    }

    public boolean isBold() {
        // Compares bflag with the CipherUtil-decoded string through Objects.equals, which accepts
        // null on either side.
        return Objects.equals(bflag, CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
