package com.mellevia.tucao.pojo.bo;

/**
 * An income entry of the coin account.
 */
public class JinbiBO {
    private String title;
    private String time;
    private String incomeShow;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getIncomeShow() {
        return incomeShow;
    }
}
