/*
 * Returns how many days ahead the next day set in a weekday bit mask falls, or 0 for today, and -1
 * for an empty mask. On a Wednesday with only Monday set, i is (4+5)%7 = 2, and bit 0 is reached
 * at j = 5.
 */
package com.xyz.imageview.util;

import java.util.Calendar;

final class WeekdaySchedule {

    private static int[] dayOrder = new int[] {
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY,
            Calendar.SUNDAY
    };

    private int daysMask;

    WeekdaySchedule(int daysMask) {
        this.daysMask = daysMask;
    }

    public final int daysUntilNext(Calendar now) {

        if (daysMask == 0) {
            return -1;
        }
        // bit 0 of the mask is Monday
        int i = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int j = 0; j < 7; j++) {
            int k = 1 << ((i + j) % 7);
            if ((k & daysMask) > 0) {
                return j;
            }
        }
        // Reached only when the mask is non-zero but has none of bits 0 to 6 set.
        return 7;
    }
}
