package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A macro of the ticket's template, as the server and the cache give it.
 */
public class WorkOrder_macor {
    public String macor_id;
    public String name;
}
