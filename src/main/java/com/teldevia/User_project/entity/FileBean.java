/*
 * Gson model holding only project_name, read from the key of the same name.
 */
package com.teldevia.User_project.entity;

/**
 * FileViewAdapter 的一行。
 */
public class FileBean {

    private String project_name;

    public String getProject_name() {
        return project_name;
    }
}
