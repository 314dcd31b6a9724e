/*
 * Names the role events doChannelSubmitGameData forwards; other dataType strings make no SDK call.
 */
package com.gartavia.utils;

public class JuHeConstants {
	public static final String JUHE_DATA_CREATE_ROLE = "createRole";
	public static final String JUHE_DATA_ROLE_LEVELUP = "roleLevelUp";
	public static final String JUHE_DATA_ROLE_LOGIN = "roleLogin";
}
