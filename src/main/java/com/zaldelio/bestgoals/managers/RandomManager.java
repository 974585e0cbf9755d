package com.zaldelio.bestgoals.managers;

import java.util.Random;

public class RandomManager {

    private static final Random random = new Random();

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int randInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
