package com.example.administrator.bangya.bootpage;

/**
 * The signed-in agent, read from the stored login by the screens that need it.
 */
public class LoginMessage {
    private static final LoginMessage instance = new LoginMessage();
    public String companyid;
    public String uid;
    public String username;
    public String pattern;
    public String secretStatus;

    public static LoginMessage getInstance() {
        return instance;
    }
}
