/*
 * One-method interface whose createInstance returns an Object on each call.
 */
package app.factory;

public interface ObjectFactory {
    Object createInstance();
}
