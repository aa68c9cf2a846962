/*
 * Map keys for an action method and its parameters; parameter keys take an index suffix, and
 * param_count holds how many there are.
 */
package com.quatatia.datastructure;

public interface TablizedArrayMapContainerAction {
	public static String Action_method = "method";
	public static String Action_param_key = "param_key";
	public static String Action_param_value = "param_value";
	public static String Action_param_count = "param_count";

	public static String Container_List = "list";
}
