/*
 * Keeps only the numeric result code; no other response key is mapped.
 */
package com.teldevia.User_project.entity;

/** web/login/code：发送短信验证码的结果。 */
public class YzmBean {

    private int code;

    public int getCode() {
        return code;
    }
}
