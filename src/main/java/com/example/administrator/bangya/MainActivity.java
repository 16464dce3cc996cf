package com.example.administrator.bangya;

/**
 * Holds which input had focus last, so a scan result lands in it: Tcctype 1 is a ticket field,
 * 2 a company field, 3 a contact field, and field_name names the field.
 */
public class MainActivity {
    public static int Tcctype;
    public static String field_name;
}
