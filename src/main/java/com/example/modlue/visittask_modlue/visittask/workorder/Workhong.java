package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Asks for the macros of template id; laiyuan true shows only the cached ones.
 */
public class Workhong {
    public String id;
    public String type;
    public boolean laiyuan;
}
