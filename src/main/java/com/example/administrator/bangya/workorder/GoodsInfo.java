package com.example.administrator.bangya.workorder;

/**
 * ist asks the ticket screen to post "p" when it comes back; clouname is the chosen column.
 */
public class GoodsInfo {
    public static boolean ist;
    public static String clouname;
}
