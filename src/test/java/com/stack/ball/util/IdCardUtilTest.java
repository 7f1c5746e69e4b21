/*
 * Plain JUnit checks of IdCardUtil on 18-character ID numbers: the check character, accepted as X
 * or x, the shape, the birth date inside, and the age in whole years.
 */
package com.stack.ball.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class IdCardUtilTest {

    @Test
    public void acceptsAValidNumberInEitherCaseOfX() {
        assertTrue(IdCardUtil.isValid("11010519491231002X"));
        assertTrue(IdCardUtil.isValid("11010519491231002x"));
        assertTrue(IdCardUtil.isValid("110105201501010017"));
    }

    @Test
    public void rejectsAWrongCheckCharacterOrShape() {
        // Rejected in turn: a wrong check character, 17 characters, a letter other than X inside,
        // and null.
        assertFalse(IdCardUtil.isValid("110105194912310021"));
        assertFalse(IdCardUtil.isValid("110105201501010018"));
        assertFalse(IdCardUtil.isValid("11010519491231002"));
        assertFalse(IdCardUtil.isValid("1101051949123100Y2"));
        assertFalse(IdCardUtil.isValid(null));
    }

    @Test
    public void rejectsAnImpossibleOrFutureBirthDate() {
        // 1949-02-30 and 2999-01-01, each with the check character its 17 digits call for.
        assertFalse(IdCardUtil.isValid("110105194902300020"));
        assertFalse(IdCardUtil.isValid("110105299901010014"));
    }

    @Test
    public void ageCountsWholeYearsToToday() {
        Calendar today = Calendar.getInstance();
        // The 1949 birthday is 31 December, so that year only counts as whole on that day. The
        // 2015 birthday is 1 January, which has always passed.
        boolean birthdayPassed = today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) == 31;
        assertEquals(today.get(Calendar.YEAR) - 1949 - (birthdayPassed ? 0 : 1), IdCardUtil.getAge("11010519491231002X"));
        assertEquals(today.get(Calendar.YEAR) - 2015, IdCardUtil.getAge("110105201501010017"));
    }
}
