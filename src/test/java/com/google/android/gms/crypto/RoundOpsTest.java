/*
 * Tests RoundOps through reflection on CipherState. randomState fills every declared field from a
 * seeded Random, and words reads them back in the same order, so whole states can be compared. One
 * test checks that apply rewrites the caller's state and that a later call builds on it. The other
 * checks that each output bit depends only on the same bit of the input words.
 */
package com.google.android.gms.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class RoundOpsTest {

    /**
     * The array is read once, so randomState, words and the mixing loop all walk the fields in one
     * order.
     */
    private static final Field[] FIELDS = CipherState.class.getDeclaredFields();

    private static CipherState randomState(long seed) throws IllegalAccessException {
        // A fixed seed gives the same state, and so the same expected words, on every run.
        Random random = new Random(seed);
        CipherState state = new CipherState();
        for (Field field : FIELDS) {
            field.setInt(state, random.nextInt());
        }
        return state;
    }

    private static int[] words(CipherState state) throws IllegalAccessException {
        int[] words = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            words[i] = FIELDS[i].getInt(state);
        }
        return words;
    }

    @Test
    public void applyFoldsResultsIntoTheCallersStateAndDependsOnItsEarlierContents() throws Exception {
        CipherState state = randomState(1);
        // v30 is written once, at the end of the first chain of folds over the entry values.
        int v30 = state.v30 ^ state.v29 ^ state.v28 ^ state.v27 ^ state.v26 ^ (state.v25 & state.v19);
        BlockOp op = new RoundOps(state);

        // RoundOps leaves both arrays alone, so null is passed and every effect lands in state.
        op.apply(null, null);
        assertEquals(v30, state.v30);
        assertEquals(state.v105 & state.v172, state.v1);
        int[] first = words(state);

        // The second call starts from what the first left, so its words must differ from the first
        // result.
        op.apply(null, null);
        assertFalse(Arrays.equals(first, words(state)));
    }

    @Test
    public void eachBitPositionIsComputedOnItsOwn() throws Exception {
        // The mask takes some bits from a and the rest from b: its low byte 0xFF takes bits 0 to 7
        // from a, and the next byte 0x00 takes bits 8 to 15 from b.
        int mask = 0x5A3C00FF;
        CipherState a = randomState(2);
        CipherState b = randomState(3);
        CipherState mixed = new CipherState();
        for (Field field : FIELDS) {
            field.setInt(mixed, (field.getInt(a) & mask) | (field.getInt(b) & ~mask));
        }

        new RoundOps(a).apply(null, null);
        new RoundOps(b).apply(null, null);
        new RoundOps(mixed).apply(null, null);

        int[] wordsA = words(a), wordsB = words(b), wordsMixed = words(mixed);
        for (int i = 0; i < FIELDS.length; i++) {
            // If any bit were mixed with other positions by shift, rotation or carry, this splice
            // of a's and b's results would disagree with mixed somewhere.
            assertEquals(FIELDS[i].getName(), (wordsA[i] & mask) | (wordsB[i] & ~mask), wordsMixed[i]);
        }
    }
}
