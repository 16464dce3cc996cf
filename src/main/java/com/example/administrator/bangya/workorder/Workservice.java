package com.example.administrator.bangya.workorder;

/**
 * isser is true while a service choice is open for the ticket screen.
 */
public class Workservice {
    public static boolean isser;
}
