/*
 * GlobalHeaders has an empty body and does nothing when called.
 */
package com.teldevia.User_project.utils;

public class Global {
    public static void GlobalHeaders(){
    }
}
