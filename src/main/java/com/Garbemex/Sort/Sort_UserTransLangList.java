/*
 * Orders UserTrans_Lang_Info entries alphabetically by user language name, using case-sensitive
 * String.compareTo.
 */
package com.Garbemex.Sort;

import com.Garbemex.AppObjects.UserTrans_Lang_Info;

import java.util.Comparator;

public class Sort_UserTransLangList implements Comparator<UserTrans_Lang_Info> {
 
	public int compare(UserTrans_Lang_Info c1, UserTrans_Lang_Info c2)
	{
  return c1.getUser_Language_name().compareTo(c2.getUser_Language_name());
	}

}
