package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Asks the lists that show ticket rid to refresh it.
 */
public class WorkShuaxin {
    public String rid;
}
