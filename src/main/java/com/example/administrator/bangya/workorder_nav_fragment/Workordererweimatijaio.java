package com.example.administrator.bangya.workorder_nav_fragment;

/**
 * The service agent chosen for the ticket.
 */
public class Workordererweimatijaio {
    public String serverid;
    public String name;

    public Workordererweimatijaio(String serverid, String name) {
        this.serverid = serverid;
        this.name = name;
    }
}
