package app.bravito;

/**
 * Recorded with the crash reporter for each message the planner kernel logs; the message itself
 * goes along as the record's text.
 */
public class HafasLogEvent extends Exception {
}
