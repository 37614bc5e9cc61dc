/*
 * Orders Calendar values newest first by comparing the second argument's Date against the first's.
 */
package com.fenlaren.jinsha.util;

import java.util.Calendar;
import java.util.Comparator;

final class DescendingCalendarComparator implements Comparator<Object>{

    @Override
    public int compare(Object o1, Object o2) {
        return ((Calendar)o2).getTime().compareTo(((Calendar)o1).getTime());
    }

}
