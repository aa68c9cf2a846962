/*
 * Row with a null label; its protected constructor in a final class lets only code in package
 * model create one.
 */
package model;

public final class SentinelItemC extends BaseItem {
    protected SentinelItemC() {
        super (null);
    }
}
