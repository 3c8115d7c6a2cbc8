/*
 * Gson model for the follow and like toggles; only the result code is read.
 */
package com.teldevia.User_project.entity;

/** web/Artificer/artificerFollow、web/my/evaluateZan：切换关注/点赞的结果。 */
public class GuanZhuButtonBean {

    private int code;

    public int getCode() {
        return code;
    }
}
