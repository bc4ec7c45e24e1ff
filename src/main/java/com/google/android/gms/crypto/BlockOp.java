package com.google.android.gms.crypto;

/**
 * One step over a block. An implementation may read input and write output, or, like RoundOps,
 * work on a state of its own and leave both alone.
 */
interface BlockOp {
    void apply(byte[] input, byte[] output);
}
