/*
 * Carries one public String code, set by the constructor and mutable afterwards.
 */
package com.teldevia.User_project.event;

public class WXBindTokenEvent {
    public WXBindTokenEvent(String code) {
        this.code = code;
    }

    public String code;
}
