/*
 * Plain JUnit tests of two Util helpers, run without Robolectric: getRating's text bands for a
 * star value, and getRandomQuesID's choice of question indices.
 */
package com.galvodor.synonymswordplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtilTest {

    /**
     * A boundary value such as 1 or 2 takes the lower band, and values outside 0 to 5 give null.
     */
    @Test
    public void ratingBandsTakeSharedBoundariesLow() {
        assertEquals("Aww", Util.getRating(0f));
        assertEquals("Aww", Util.getRating(1f));
        assertEquals("Practise Hard", Util.getRating(1.5f));
        assertEquals("Practise Hard", Util.getRating(2f));
        assertEquals("Average", Util.getRating(2.5f));
        assertEquals("Not Bad", Util.getRating(3.5f));
        assertEquals("Outstanding", Util.getRating(4.5f));
        assertEquals("Outstanding", Util.getRating(5f));
        assertNull(Util.getRating(5.5f));
        assertNull(Util.getRating(-0.5f));
    }

    @Test
    public void randomQuestionIdsAreDistinctAndInRange() {
        // Asking for 12 ids out of 12 forces a full permutation: twelve distinct values must be
        // exactly 0 to 11.
        List<Integer> ids = Util.getRandomQuesID(12, 12);
        assertEquals(12, ids.size());
        Set<Integer> expected = new HashSet<Integer>();
        for (int i = 0; i < 12; i++) {
            expected.add(i);
        }
        assertEquals(expected, new HashSet<Integer>(ids));
    }
}
