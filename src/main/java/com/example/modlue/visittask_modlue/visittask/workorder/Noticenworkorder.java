/*
 * A mutable notice posted on EventBus between the ticket screen, its pages and the split loop;
 * type decides which other fields carry meaning. In the code here, type 6 carries isread, type 8
 * carries payname, type 25 carries chaiCount, chaiDanCount and first_ticket, and type 18 carries
 * state and prompt. Types 1, 17 and 26 carry nothing else.
 */
package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A notice between the ticket screen and its pages; type says which.
 */
public class Noticenworkorder {
    private int type;
    private String payname;
    private int count;
    private String companyid;
    private String conid;
    private boolean isread;
    private int state;
    private String prompt;
    /**
     * Total tickets of a split; chaiCount is how many of them are done so far.
     */
    private int chaiDanCount;
    private int chaiCount;
    /**
     * The server's data value for the first ticket of a split, turned into text.
     */
    private String first_ticket;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getConid() {
        return conid;
    }

    public void setConid(String conid) {
        this.conid = conid;
    }

    public boolean isIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getChaiDanCount() {
        return chaiDanCount;
    }

    public void setChaiDanCount(int chaiDanCount) {
        this.chaiDanCount = chaiDanCount;
    }

    public int getChaiCount() {
        return chaiCount;
    }

    public void setChaiCount(int chaiCount) {
        this.chaiCount = chaiCount;
    }

    public String getFirst_ticket() {
        return first_ticket;
    }

    public void setFirst_ticket(String first_ticket) {
        this.first_ticket = first_ticket;
    }
}
