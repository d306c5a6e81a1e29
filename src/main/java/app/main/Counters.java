/*
 * Two static int counters, both starting at zero, shared by any code using this class.
 */
package app.main;

public class Counters {
    public static int endCount = 0;
    public static int startCount = 0;
}
