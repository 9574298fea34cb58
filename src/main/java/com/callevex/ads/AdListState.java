/*
 * Static slots for an ad list and an iterator over it, both null until assigned.
 */
package com.callevex.ads;

import java.util.Iterator;
import java.util.List;

public class AdListState
{
  public static Iterator adIterator = null;
  public static List adList = null;
}
