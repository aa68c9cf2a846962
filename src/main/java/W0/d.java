/*
 * Empty abstract base type extended by a_2 and c_2 in this package.
 */
package W0;

public abstract class d {
}
