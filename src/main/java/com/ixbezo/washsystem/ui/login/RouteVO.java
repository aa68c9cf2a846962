/*
 * Reply type that RouteResultCallback receives; it declares no fields or methods.
 */
package com.ixbezo.washsystem.ui.login;

public class RouteVO {
}
