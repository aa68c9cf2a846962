/*
 * Declares SumInfoBean, a class with no fields or methods.
 */
package com.ixbezo.washsystem.entity.velnedor;

public class SumInfoBean {
}
