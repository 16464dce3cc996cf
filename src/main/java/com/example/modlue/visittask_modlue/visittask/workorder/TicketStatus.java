package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Whether the loaded ticket is closed.
 */
public class TicketStatus {
    public boolean status;
}
