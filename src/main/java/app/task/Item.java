/*
 * Empty type used as the parameter and element type of LoadTask.
 */
package app.task;

public class Item {
}
