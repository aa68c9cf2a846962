/*
 * Anything that can be handed a quantity as text.
 */
package quantity;

public interface QuantityTarget {
    void setQuantity(String quantity);
}
