/*
 * Row with a null label; its protected constructor in a final class lets only code in package
 * model create one.
 */
package model;

public final class SentinelItemB extends BaseItem {
    protected SentinelItemB() {
        super (null);
    }
}
