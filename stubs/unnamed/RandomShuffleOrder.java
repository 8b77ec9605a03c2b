// Stand-in for the media3 player engine: DefaultShuffleOrder, a random order of the playlist's items.
package unnamed;

import java.util.Random;

public final class RandomShuffleOrder {
    public final Random random;
    public final int[] shuffled;

    public RandomShuffleOrder(Random random) {
        this(random, new int[0]);
    }

    private RandomShuffleOrder(Random random, int[] shuffled) {
        this.random = random;
        this.shuffled = shuffled;
    }

    /** A new order of 0..length-1, drawn from this order's generator. */
    public RandomShuffleOrder withLength(int length) {
        int[] order = new int[length];
        for (int i = 0; i < length; i++) {
            int swap = random.nextInt(i + 1);
            order[i] = order[swap];
            order[swap] = i;
        }
        return new RandomShuffleOrder(new Random(random.nextLong()), order);
    }

    public int getFirstIndex() {
        return shuffled.length > 0 ? shuffled[0] : -1;
    }
}
