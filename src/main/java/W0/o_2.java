/*
 * Holder for the nested interface b, whose one method maps a d value to another d.
 */
package W0;

public final class o_2 {

    public interface b {
        d b(d value);
    }
}
