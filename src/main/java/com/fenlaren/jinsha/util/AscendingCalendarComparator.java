/*
 * Orders Calendar values oldest first by comparing their Date instants; other argument types throw
 * ClassCastException.
 */
package com.fenlaren.jinsha.util;

import java.util.Calendar;
import java.util.Comparator;

final class AscendingCalendarComparator implements Comparator<Object>{

    @Override
    public int compare(Object o1, Object o2) {
        return ((Calendar)o1).getTime().compareTo(((Calendar)o2).getTime());
    }
}
