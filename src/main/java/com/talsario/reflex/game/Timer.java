/*
 * Measures one round in nanoseconds: begin records the start, end records the finish, and getScore
 * returns the elapsed time plus accumulated penalties, while print formats a nanosecond count as
 * seconds, milliseconds and microseconds.
 */
package com.talsario.reflex.game;

public class Timer {
    private long start;
    private long end;

    /**
     * Accumulated penalty in nanoseconds; each incorrect answer adds 0.2
     * seconds
     */
    private long penality;
    
    private final long PENALITY_IN_MILLIS = 200; 


    public void begin() {
        start = 0;
        end = 0;
        start = System.nanoTime();
    }
    
    public void end() {
        end = System.nanoTime();
    }

    public static String print(long nanos) {
        long micros;
        long millis;
        long seconds;

        micros = nanos / 1000;
        millis = micros / 1000;
        seconds = millis / 1000;
        
        micros = micros - 1000 * millis;
        millis = millis - 1000 * seconds;

        // Each field after the first is space-padded to width 3 and the spaces become zeros, e.g.
        // 1234567890 ns gives 1.234'567.
        return String.format("%1d.%2$3d'%3$3d", seconds, millis, micros)
                .replaceAll(" ", "0");
    }
    
    public void incrementPenality() {
        penality = (long) (this.penality + 2e8);
    }
    
    public long getScore() {
        return end - start + penality;
    }

}
