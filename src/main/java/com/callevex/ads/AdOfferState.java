/*
 * Static slots for an offer list and an iterator over it, both null until assigned.
 */
package com.callevex.ads;

import java.util.Iterator;
import java.util.List;

public class AdOfferState
{
  public static Iterator offerIterator = null;
  public static List offers = null;
}
